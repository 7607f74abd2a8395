package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.NetworkResult
import validation.FormFieldError

/**
 * Base of every screen's view model (library BaseFragment and the app's AppBaseViewModel): the
 * result of the latest network call, the validation errors and the validation success, each
 * cleared by the fragment once handled.
 */
open class BaseViewModel : ViewModel() {
    protected val networkResult = MutableLiveData<NetworkResult?>()
    protected val validationErrors = MutableLiveData<List<FormFieldError>?>()
    protected val validationSuccess = MutableLiveData<Boolean?>()

    fun networkResult(): LiveData<NetworkResult?> = networkResult

    fun clearNetworkResult() { networkResult.value = null }

    fun validationErrors(): LiveData<List<FormFieldError>?> = validationErrors

    fun clearValidationErrors() { validationErrors.value = null }

    fun validationSuccess(): LiveData<Boolean?> = validationSuccess

    fun clearValidationSuccess() { validationSuccess.value = null }
}
