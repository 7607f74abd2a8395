package com.taltator.ixrotia.ui.timer.cubetimer

import of.C_2

/**
 * Type token that carries the factory type for lookup.
 */
class ViewModelFactoryToken : C_2<TimerViewModel.Factory>()
