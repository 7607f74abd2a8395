/*
 * A Kodein type token that names the TimerViewModel.Factory type for bindings and lookups.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

import org.kodein.di.TypeReference

class ViewModelFactoryToken : TypeReference<TimerViewModel.Factory>()
