package com.taltator.android.library.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.taltator.android.library.ui.customviews.ProgressButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.transition.MaterialSharedAxis
import databinding.SpinnerBottomSheetBinding
import java.io.File
import com.taltator.ixrotia.R
import network.ConnectivityReceiver
import network.NetworkState
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import responses.CustomErrorResponse
import app.response.error.GenericErrorResponse
import app.response.error.UnIdentifierErrorResponse as UnknownErrorResponse
import app.util.launchWithPermissions
import app.util.loadBitmap
import app.util.showToastFromFragment
import validation.FieldErrorView as ErrorView
import validation.FormFieldError as ValidationError
import viewmodel.BaseViewModel

/**
 * Base Fragment which should be inherited by all the fragments.
 *
 * @param layoutResId Layout resource id related to the fragment.
 * @param classOfVM ViewMode Class of the ViewModel class.
 * @param isSharedViewModel set true if `shared` viewmodel is used.
 *
 */
abstract class BaseFragment<VDB : ViewDataBinding, VM : BaseViewModel>(
    private val layoutResId: Int,
    private val classOfVM: Class<VM>,
    private val isSharedViewModel: Boolean = false
) : Fragment(), KodeinAware {
    companion object {
        private const val REQUEST_CODE_CAMERA = 101 // request code for camera
        private var isConnectivityReceiverRegistered = false

        /**
         * Shared across all fragments: a loss seen by one fragment makes the next connected event
         * in any fragment fire onInternetRestored.
         */
        private var isInternetLoss = false
        const val REQUEST_CODE_DEFAULT = -1

        /**
         * Builds default configuration for navigation.
         */
        fun buildConfig(): NavOptions {
            return NavOptions.Builder()
                .setEnterAnim(R.anim.nav_enter)
                .setExitAnim(R.anim.nav_exit)
                .setPopEnterAnim(R.anim.nav_pop_enter)
                .setPopExitAnim(R.anim.nav_pop_exit)
                .build()
        }
    }

    private var _loadingDialog : Dialog? = null

    override val kodein by closestKodein()
    private var errorsViews: List<ErrorView>? = null

    private var currentPhotoPath: String? = null
    private var takeImageCallback: ((Bitmap) -> Unit)? = null

    open lateinit var viewModel: VM
    protected lateinit var binding: VDB

    protected var navController: NavController? = null

    private var progressButton: ProgressButton? = null
    private var progressButtonRequestCode: Int? = null
    private var progressUntil : ProgressButton.ProgressState? = null

    private val receiver: ConnectivityReceiver = ConnectivityReceiver()

    private fun getCameraIntent(): Intent {
        val intent = Intent().apply {
            action = MediaStore.ACTION_IMAGE_CAPTURE
            val dir = File(requireContext().filesDir, "images")
            dir.mkdirs()
            val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
            // The stored path points to an image file inside the images directory, and is
            // later parsed as the image Uri in onActivityResult.
            currentPhotoPath = "file://${file.absolutePath}"
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationInfo.packageName + ".fileprovider",
                file
            )
            putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        return intent
    }

    private fun getNavController() {
        // findNavController throws IllegalStateException outside a navigation host; that case is
        // stored as null.
        navController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            null
        }
    }

    protected abstract val factory: ViewModelProvider.Factory

    /**
     * Gives the big picture of what user can do with ViewModel & DataBinding.
     *
     * @param binding directly to used to set variables used in xml.
     */
    abstract fun bindUi(binding: VDB)

    private fun getViewModelForThis(): VM {
        // A shared ViewModel is scoped to the activity, so fragments using the same class and
        // factory get one instance.
        return if (isSharedViewModel) {
            ViewModelProvider(requireActivity(), factory).get(classOfVM)
        } else {
            ViewModelProvider(this, factory).get(classOfVM)
        }

    }

    /**
     * Observers use viewLifecycleOwner, which exists only after onCreateView, so subscribing here
     * is after the view is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The callback sees the bitmap only for RESULT_OK on the camera request code;
            // cancelled captures are ignored silently.
            if (requestCode == REQUEST_CODE_CAMERA) {
                takeImageCallback?.let {
                    it.invoke(
                        loadBitmap(
                            requireContext(),
                            Uri.parse(currentPhotoPath)
                        )
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is inflated before the ViewModel is obtained, and bindUi runs only after both
        // are set, since subclasses use viewModel inside bindUi.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        viewModel = getViewModelForThis()
        // The view lifecycle owner, not the fragment itself, is the binding's lifecycle owner here.
        binding.lifecycleOwner = viewLifecycleOwner
        bindUi(binding)
        // The flag lives in the companion object, so it is shared by every fragment subclass and
        // is never reset here; each fragment that opts in still registers its own receiver
        // instance.
        if (isConnectivityReceiverRegistered()) {
            isConnectivityReceiverRegistered = true
            registerConnectivityReceiver()
        }
        // Resolved once per view creation; null when the fragment is not hosted by a NavHost, so
        // navigation helpers must cope with null.
        getNavController()
        errorsViews = getErrorViews()
        return binding.root
    }

    override fun onDestroyView() {
        if (isConnectivityReceiverRegistered()) {
            requireContext().unregisterReceiver(receiver)
        }
        super.onDestroyView()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For the camera code the intent is relaunched through launchWithPermissions whatever the
        // grant results were.
        if (requestCode == REQUEST_CODE_CAMERA) {
            launchWithPermissions(
                requireContext(),
                permissions.toList().toTypedArray(),
                requestCode,
                getCameraIntent()
            )
        }
    }

    private fun observeInternetConnection() {
        receiver.internetState().observe(viewLifecycleOwner, { connected ->
            connected?.let {
                if (it) {
                    // Restore is reported only after a loss was seen, so the first connected event
                    // after subscribing does not trigger onInternetRestored.
                    if (isInternetLoss) {
                        isInternetLoss = false
                        onInternetRestored()
                    }
                } else {
                    isInternetLoss = true
                    onInternetConnectionLost()
                }
            }
        })
    }

    // deletes the cache and files directories
    protected fun clearCacheAndFiles():Boolean{
        // The files directory is deleted only if the cache deletion fully succeeded; otherwise
        // false is returned without touching it.
        return if(requireContext().cacheDir.deleteRecursively()){
            requireContext().filesDir.deleteRecursively()
        }else{
            return false
        }
    }

    protected open fun getErrorViews(): List<ErrorView>? = null

    protected open fun clearErrors() {

    }

    // theme resource id which subclasses may provide, none by default
    protected open fun getTheme(): Int? = null

    /**
     * Registers a broadcast receiver if the parameter is set to true.
     *
     * @return true if one wants to register it otherwise false.
     */
    protected open fun isConnectivityReceiverRegistered(): Boolean {
        return false
    }

    private fun registerConnectivityReceiver() {
        // API 33 and higher require an explicit exported flag for runtime receivers; the receiver
        // is registered as not exported.
        if(Build.VERSION.SDK_INT >= 33){
            requireContext().registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        }else{
            requireContext().registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    protected open fun subscribeObservers() {
        subscribeNetworkResult()
        subscribeValidationErrors()
        subscribeValidationSuccess()
        observeInternetConnection()
        // clearErrors runs after the observers are attached but before click listeners are set.
        clearErrors()
        subscribeClickListeners()
    }

    /**
     * This function is used by child class to subscribe listeners like click listeners if needed.
     */
    protected open fun subscribeClickListeners(){

    }

    private fun subscribeNetworkResult() {
        viewModel.networkResult().observe(viewLifecycleOwner, {
            it?.let { networkResult ->
                @Suppress("UNCHECKED_CAST")
                when (networkResult.state) {
                    is NetworkState.Success<*> -> {
                        onNetworkSuccess(networkResult.state.data, networkResult.requestCode)
                        // With the default progressUntil of ERROR, a success leaves the button
                        // spinning; only SUCCESS stops it here.
                        if (progressUntil == ProgressButton.ProgressState.SUCCESS) {
                            progressButtonRequestCode?.run {
                                if (this == networkResult.requestCode) {
                                    progressButton?.setProgressing(false)
                                }
                            }
                        }
                        onNetworkCallFinished(networkResult.requestCode)
                    }
                    is NetworkState.Error<*> -> {
                        when (networkResult.state) {
                            is NetworkState.Error.GenericError<*> -> {
                                onGenericNetworkError(
                                    error = networkResult.state.data as GenericErrorResponse,
                                    networkResult.requestCode
                                )
                            }

                            is NetworkState.Error.CustomError<*> -> {
                                onCustomNetworkError(
                                    networkResult.state.data as CustomErrorResponse,
                                    networkResult.requestCode
                                )
                            }

                            else -> {
                                onUnIdentifiedNetworkError(
                                    UnknownErrorResponse(),
                                    networkResult.requestCode
                                )
                            }
                        }

                        // onNetworkError runs after the specific error handler, for every error
                        // kind including the unidentified one.
                        onNetworkError(networkResult.state.data, networkResult.requestCode)
                        // Both ERROR and SUCCESS stop the button on failure, so the spinner never
                        // stays on after an error for the matching request code.
                        if (progressUntil == ProgressButton.ProgressState.ERROR
                            || progressUntil == ProgressButton.ProgressState.SUCCESS
                        ) {
                            progressButtonRequestCode?.run {
                                if (this == networkResult.requestCode) {
                                    progressButton?.setProgressing(false)
                                }
                            }
                        }
                        onNetworkCallFinished(networkResult.requestCode)
                    }
                    else -> {
                        // Any state other than Success or Error is treated as the start of a call,
                        // which is what turns the progress button on.
                        onNetworkCallStarted(networkResult.requestCode)
                    }
                }

            }
            // The result is cleared after every delivery, so a re-created view observing the same
            // LiveData does not replay an already handled success or error.
            viewModel.clearNetworkResult()
        })
    }

    /**
     * Sets the progress button for showing progress on button.
     *
     * @param button which needs to be showing progress - predefined custom progress button.
     * @param requestCode for which the progress button is used.
     */
    fun setProgressButton(
        button: ProgressButton,
        requestCode: Int,
        progressUntil: ProgressButton.ProgressState = ProgressButton.ProgressState.ERROR,
    ) {
        this.progressButton = button
        this.progressButtonRequestCode = requestCode
        this.progressUntil = progressUntil
    }

    protected fun navigateUp():Boolean?{
        return navController?.navigateUp()
    }

    private fun subscribeValidationErrors() {
        viewModel.validationErrors().observe(viewLifecycleOwner,  {
            it?.let { errors ->
                onValidationError(errors)
            }
            // Errors are cleared even when the value is null, so the same list is never shown
            // twice.
            viewModel.clearValidationErrors()
        })
    }

    private fun subscribeValidationSuccess() {
        viewModel.validationSuccess().observe(viewLifecycleOwner,  {
            // Cleared before the callback so a handler that triggers validation again is not
            // overwritten by this clear.
            viewModel.clearValidationSuccess()
            if (it == true) {
                onValidationSuccess()
            }
        })
    }

    /**
     * Sets the API response and works like onPostExecute.
     *
     * @param response API response which needs to be parsed
     * @param requestCode The request code of API call triggered.
     */
    protected open fun onNetworkSuccess(response: Any, requestCode: Int) {

    }

    /**
     * Network error responses which are declared by developer.
     *
     * @param error Error body which needs to be parsed into some class.
     * @param requestCode The request code attached to API call.
     */
    protected open fun onCustomNetworkError(
        error: CustomErrorResponse,
        requestCode: Int
    ) {
        // Only errors that map to validation errors are shown; a null mapping is ignored.
        ErrorView.parseErrors(error)?.let {
            onValidationError(it)
        }
    }

    /**
     * Browsed unexpected errors which may occur during making a network call or while creating API response.
     *
     * @param error Error body which needs to be parsed into some class.
     * @param requestCode The request code attached to API call.
     */
    protected open fun onUnIdentifiedNetworkError(
        error: UnknownErrorResponse,
        requestCode: Int
    ){}

    protected open fun onGenericNetworkError(
        error: GenericErrorResponse,
        requestCode: Int
    ){}

    /**
     * Calls when a network call ends with an error.
     *
     * @param error Error body which needs to be parsed into some class.
     * @param requestCode The request code attached to API call.
     */
    protected open fun onNetworkError(error: Any, requestCode: Int) {

    }

    /**
     * Shows a message when there is not internet connection
     *
     * @param message which needs to be shown.
     * @param requestCode of API Request made.
     */
    protected open fun onNoInternetError(message: String, requestCode: Int) {
        showToastFromFragment(message)
    }

    /**
     * Calls when request which is being sent is valid - may or may not contain input fields.
     */
    protected open fun onValidationSuccess() {

    }

    /**
     * Calls the method when error are raised by Validator.
     *
     * @param errors list contains all the errors generated by validation of form.
     */
    protected open fun onValidationError(errors: List<ValidationError>) {
        getErrorViews()?.let { errorViews ->
            try {
                // With a single error view, the first error is shown regardless of its viewId; an
                // empty errors list throws here and is swallowed by the catch.
                if (errorViews.size == 1) {
                    errorViews[0].showError(errors[0].message)
                } else {
                    for (error in errors) {
                        for (errorView in errorViews) {
                            // A view receives every matching error in order, so the last matching
                            // message wins.
                            if (error.errorCode == errorView.errorCode) errorView.showError(error.message)
                        }
                    }
                }
            } catch (e: java.lang.Exception) { }
        }
    }

    /**
     * Calls when API call is called and network call is started.
     *
     * @param requestCode of the API request triggered.
     */
    protected open fun onNetworkCallStarted(requestCode: Int) {
        progressButtonRequestCode?.run {
            if (this == requestCode) {
                progressButton?.setProgressing(true)
            }
        }
    }

    /**
     * Calls when internet connection comes back again.
     */
    protected open fun onInternetRestored() {

    }

    /**
     * Calls when internet connection is lost.
     */
    protected open fun onInternetConnectionLost() {

    }

    /**
     * Calls when APi/Network call finished either by success or error.
     *
     * @param requestCode of the API request made.
     */
    protected open fun onNetworkCallFinished(requestCode: Int) {

    }

    // Utility Functions

    /**
     * Navigates to another fragment through fragment id.
     *
     * @param id an integer value which denotes the destination or action id.
     */
    protected fun navigateTo(id: Int) {
        try {
            // Throws NullPointerException when no NavController was found; only
            // IllegalArgumentException from an unknown destination is caught.
            navController!!.navigate(
                id
            )
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Navigates to other fragment through Safe Args generated from nav graph.
     *
     * @param direction NavDirections contains the source and destination.
     */
    protected fun navigateTo(direction: NavDirections) {
        try {
            // Same as the id variant: a null controller is not caught, only
            // IllegalArgumentException is.
            navController!!.navigate(
                direction
            )
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Display a custom alert with provided parameters.
     *
     * @param resource layout resource id of custom dialog.
     * @param onDialogShown use to set on click listeners.
     */
    fun <Binding : ViewDataBinding> showCustomDialog(
        resource: Int,
        isCancelable: Boolean,
        onDialogShown: (binding: Binding, dialog: Dialog) -> Unit
    ) {
        try {
            context?.let { context ->
                with(Dialog(context)) {
                    val binding = DataBindingUtil.inflate<Binding>(
                        this.layoutInflater,
                        resource, requireView().parent as ViewGroup, false
                    )
                    val view = binding.root
                    this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    this.setContentView(view)
                    binding.lifecycleOwner = viewLifecycleOwner
                    setCancelable(isCancelable)
                    this.show()
                    // The callback runs after show, so listeners are attached to an already
                    // visible dialog.
                    onDialogShown(binding, this)
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Set on call on views to show [showCustomDialog]
     */
    fun <Binding : ViewDataBinding> View.setOnClickToShowCustomDialog(
        resource: Int,
        isCancelable: Boolean,
        onDialogShown: (binding: Binding, dialog: Dialog) -> Unit
    ){
        this.setOnClickListener {
            showCustomDialog(resource, isCancelable, onDialogShown)
        }

    }

    /**
     * Display a bottom sheet with provided parameters.
     *
     * @param layoutResId layout resource id of custom dialog.
     * @param themeResId theme of the bottom sheet, the default bottom sheet theme when null.
     * @param onDialogShown use to set onClickListeners.
     */
    fun <T : ViewDataBinding> showBottomSheetDialog(
        layoutResId: Int,
        themeResId: Int? = null,
        onDialogShown: (binding: T, dialog: Dialog) -> Unit
    ) {
        try {
            val binding: T?
            with(LayoutInflater.from(requireContext())) {
                binding = DataBindingUtil.inflate(
                    this, layoutResId, requireView().parent as ViewGroup, false
                )
            }
            binding?.run {
                val bottomSheetDialog = BottomSheetDialog(
                    requireContext(), themeResId ?: R.style.AppTheme_BottomSheet
                )
                bottomSheetDialog.setContentView(this.root)
                bottomSheetDialog.create()
                bottomSheetDialog.show()
                onDialogShown(this, bottomSheetDialog)
            }

        } catch (exception: Exception) {
        }

    }
    /**
     * Set on call on views to show [showBottomSheetDialog]
     */
    fun <T : ViewDataBinding> View.setOnClickWithShowBottomSheetDialog(
        layoutResId: Int,
        themeResId: Int? = null,
        onDialogShown: (binding: T, dialog: Dialog) -> Unit
    ){
        this.setOnClickListener {
            showBottomSheetDialog<T>(layoutResId, themeResId){ binding, dialog ->
                onDialogShown(binding, dialog)
            }
        }

    }

    /**
     * Sets the animation and transition for Shared axis animation.
     * <p>
     * exitTransition = [MaterialSharedAxis] on the given axis, forward
     * <p>
     * reenterTransition = [MaterialSharedAxis] on the given axis, backward
     * <p>
     *
     * @param axis which homes MaterialSharedAxisZ as default.
     */
    fun setSharedAxisAnimationFromFragment(axis: Int = MaterialSharedAxis.Z) {
        exitTransition = MaterialSharedAxis(axis, /* forward= */ true)
        reenterTransition = MaterialSharedAxis(axis, /* forward= */ false)
    }

    /**
     * Sets the animation and transition for Shared axis animation.
     * <p>
     * enterTransition = [MaterialSharedAxis] on the given axis, forward
     * <p>
     * returnTransition = [MaterialSharedAxis] on the given axis, backward
     * <p>
     *
     * @param axis which homes MaterialSharedAxisZ as default.
     */

    fun setSharedAxisAnimationToFragment(axis: Int = MaterialSharedAxis.Z) {
        enterTransition = MaterialSharedAxis(axis, /* forward= */ true)
        returnTransition = MaterialSharedAxis(axis, /* forward= */ false)
    }

    /**
     * Displays a loading progress bar with provided message.
     *
     * @param message to be shown on progress dialog.
     * @param onDialogShown to set on Click Listeners for views.
     */
   @SuppressLint("InflateParams")
    fun showLoadingDialog(message : String, onDialogShown: (dialog: Dialog) -> Unit){
        val dialog = Dialog(requireContext(), R.style.LoadingDialog)
        val inflater: LayoutInflater = dialog.layoutInflater
        val view = inflater.inflate( R.layout.loading_dialog, null, false)

        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.loading_message)!!.text = message
        dialog.setCancelable(false)
        dialog.show()
        onDialogShown(dialog)
        // Only the latest loading dialog is kept; showing another dismisses the earlier one.
        _loadingDialog?.dismiss()
        _loadingDialog = dialog
    }

    fun getLoadingDialog() = _loadingDialog
     /**
     * Displays a Spinner list options with title.
     *
     * @param items is a list of items which needs to be shown in list.
     * @param selectedItem is selected when dialog is shown (must be from items list).
     * @param title of the dialog.
     * @param onSpinnerSelected use to catch values selected by spinner.
     */
    fun showSpinnerItems(items : List<String>, selectedItem : String, title : String, onSpinnerSelected : (item : String)->Unit){
        try{
            val binding: SpinnerBottomSheetBinding?

            with(LayoutInflater.from(requireContext())) {
                binding = DataBindingUtil.inflate(
                    this, R.layout.spinner_bottom_sheet, requireView().parent as ViewGroup, false
                )
            }
            binding?.let {
                it.title.text = title

                val spinner = it.spinner
                spinner.items = items.toTypedArray()

                // The preselection is set only when the item is present, leaving the spinner's
                // default otherwise.
                if(items.contains(selectedItem)){
                    spinner.value = items.indexOf(selectedItem)
                }

                val bottomSheetDialog = BottomSheetDialog(
                    requireContext(), R.style.AppTheme_BottomSheet
                )

                bottomSheetDialog.setContentView(it.root)
                // Expanded so the whole spinner is visible without dragging.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetDialog.show()

                it.cancelButton.setOnClickListener { bottomSheetDialog.cancel() }
                it.confirmButton.setOnClickListener {
                    bottomSheetDialog.cancel()
                    // Cancel happens before the callback, so the selected value is read after the
                    // dialog closes but from the same spinner.
                    onSpinnerSelected(items[spinner.value])
                }
            }
        }catch (ex : Exception){

        }

    }

}
