package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.NetworkResult
import validation.FormFieldError

/**
 * Base of every screen's view model (library BaseFragment and the app's AppBaseViewModel): the
 * result of the latest network call, the validation errors and the validation success, each
 * cleared by the fragment once handled. Clearing an already clear value sets nothing: the
 * fragments clear from inside their observers, and a set there would notify them again without end.
 */
open class BaseViewModel : ViewModel() {
    protected val networkResult = MutableLiveData<NetworkResult?>()
    protected val validationErrors = MutableLiveData<List<FormFieldError>?>()
    protected val validationSuccess = MutableLiveData<Boolean?>()

    fun networkResult(): LiveData<NetworkResult?> = networkResult

    fun clearNetworkResult() { if (networkResult.value != null) networkResult.value = null }

    fun validationErrors(): LiveData<List<FormFieldError>?> = validationErrors

    fun clearValidationErrors() { if (validationErrors.value != null) validationErrors.value = null }

    fun validationSuccess(): LiveData<Boolean?> = validationSuccess

    fun clearValidationSuccess() { if (validationSuccess.value != null) validationSuccess.value = null }
}
