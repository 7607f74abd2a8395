/*
 * Holds one screen's configuration as read-only values, built through a fluent Builder. The
 * constructor is private, so build() is the only way to get an instance. Each value is copied from
 * the builder when build() runs. Anything not set stays null, and fullScreen defaults to false.
 */
package com.taltator.ixrotia.ui

import viewmodel.BaseViewModel

class ScreenConfig<VM : BaseViewModel> private constructor(builder: Builder<VM>) {

    val instructionFieldName: String? = builder.instructionFieldName
    val instructionMessageResId: Int? = builder.instructionMessageResId
    val viewModelClass: Class<VM>? = builder.viewModelClass
    val fullScreen: Boolean = builder.fullScreen
    val layoutResId: Int? = builder.layoutResId
    private val screen: Screen? = builder.screen


    /**
     * Properties have private setters, so only the set* methods change them, and each returns this
     * so calls can be chained.
     */
    class Builder<VM : BaseViewModel> {
        var viewModelClass: Class<VM>? = null
            private set
        var instructionFieldName: String? = null
            private set
        var instructionMessageResId: Int? = null
            private set
        var fullScreen = false
            private set
        var layoutResId: Int? = null
            private set
        var screen: Screen? = null
            private set

        /**
         * The builder stays usable after build(). Changing it afterwards does not alter a config
         * already built, because values were copied at construction.
         */
        fun build(): ScreenConfig<VM> {
            return ScreenConfig<VM>(this)
        }

        /**
         * The Class object is stored; nothing here creates the ViewModel.
         */
        fun setViewModelClass(classOfVm: Class<VM>): Builder<VM> {
            viewModelClass = classOfVm
            return this
        }

        fun setInstructionFieldName(instructionFieldName: String): Builder<VM> {
            this.instructionFieldName = instructionFieldName
            return this
        }

        fun setInstructionMessageResId(instructionMessageResId: Int): Builder<VM> {
            this.instructionMessageResId = instructionMessageResId
            return this
        }

        fun setFullScreen(isWindowFullScreen: Boolean): Builder<VM> {
            fullScreen = isWindowFullScreen
            return this
        }

        fun setLayoutResId(layoutResId: Int): Builder<VM> {
            this.layoutResId = layoutResId
            return this
        }

        fun setScreen(screen: Screen): Builder<VM> {
            this.screen = screen
            return this
        }
    }
}
