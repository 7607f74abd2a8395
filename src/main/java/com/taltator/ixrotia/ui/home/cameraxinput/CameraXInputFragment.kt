/*
 * Lets the user scan a 3x3 cube face by face with the rear camera, fix single facelets by hand,
 * preview the cube in 3D and send it to a solver. Each camera frame is converted from YUV to an
 * upright RGB bitmap on the IO thread, where a 3x3 grid is drawn at its center and each cell is
 * classified into a cube color in detectedColors. The main-thread step then shows the bitmap,
 * copies those colors into previewColors and pushes them to the cube face view; Capture stores
 * them as the selected face. Cube-face state is copied into the saved fields before navigating
 * away and reapplied by a delayed task once listeners are bound again. Listeners and the camera
 * are bound only after camera permission is granted.
 */
package com.taltator.ixrotia.ui.home.cameraxinput

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSDriverException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.taltator.ixrotia.R
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.customviews.ColorPicker
import com.taltator.ixrotia.ui.customviews.FaceState
import com.taltator.ixrotia.ui.home.HomeActivity
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel
import app.ixrotia.ui.PremiumBridge
import app.entity.SolveInput
import app.cube.CubeSize
import app.cube.RubiksCube
import solver.CubeSolver
import permission.hasPermission
import app.util.Coroutines
import util.gone
import util.invisible
import util.logViewInfo
import util.showToastFromFragment
import util.visible
import databinding.DialogCubePreviewBinding
import app.databinding.HomeBaseBinding
import org.kodein.di.instance
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import com.google.common.util.concurrent.ListenableFuture

class CameraXInputFragment : AppBaseFragment<HomeBaseBinding, CameraInputViewModel>(
    ScreenConfig.Builder<CameraInputViewModel>()
        .setLayoutResId(R.layout.home_base)
        .setViewModelClass(CameraInputViewModel::class.java)
        .setFullScreen(true)
        .setInstructionMessageResId(R.string.camera_input_instruction)
        .setInstructionFieldName("isCameraInstructionShow")
        .setScreen(Screen.CameraInput)
        .build()
), ColorPicker.OnElementClickListener {

    companion object

    /**
     * Supplied by the Kodein container through instance().
     */
    override val factory: CameraInputViewModel.Factory by instance()

    // Colors detected in the 3x3 grid of the camera preview
    private val previewColors: Array<Int?> = Array(9) { 0xFFA9A9A9.toInt() }

    // Colors computed off the main thread for the frame being processed
    private val detectedColors: Array<Int?> = Array(9) { 0xFFA9A9A9.toInt() }

    /**
     * The saved fields hold the cube face and picker state across navigation. navigateToSolver and
     * onNavigateToHistory always assign all of them together, and the delayed restore in
     * bindListeners unwraps them with !! only once savedCubeState is non-null.
     */
    private var savedCubeState: CharArray? = null
    private var savedSize: Int? = null
    private var savedSelectedFace: Int = 0
    private var savedElementIndex: Int = 0
    private var savedPreviewCubeState: CharArray? = null
    private var savedCaptureDone: List<FaceState>? = null
    /**
     * Row and column of the facelet last tapped for manual editing; -1 means no facelet is pending
     * and is restored after every color is applied.
     */
    private var pendingFaceletRow = -1
    private var pendingFaceletCol = -1

    /**
     * The color picker cursor is hidden when the screen is narrower than the width the picker
     * needs at the current density; the cube sizes are then set from the screen height.
     */
    private fun adjustLayoutForScreen() {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenWidthPixels = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        ColorPicker.getElementSize(resources.displayMetrics.density)

        // hide cursor because width of container is less than required
        if (screenWidth < ColorPicker.getRequiredWidth(resources.displayMetrics.density)) {
            // Logs the face picker container's view info in the narrow-screen case.
            binding.bottomPanel.colorPicker.hideCursor()
            binding.bottomPanel.facePickerContainer.logViewInfo()
        }

        applyCubeLayoutForHeight()
    }

    /**
     * Saves the cube face state so the restore task can rebuild the screen on return, then opens
     * the solver with the solution, the cube state string and the 3x3x3 size text.
     */
    private fun navigateToSolver(solution: String) {
        try {
            savedCubeState = binding.cubeFace.cubeState
            savedSize = binding.cubeFace.size
            savedSelectedFace = binding.cubeFace.selectedFace
            savedElementIndex = binding.bottomPanel.colorPicker.selectedElementIndex
            savedPreviewCubeState = binding.cubeFace.previewCubeState
            savedCaptureDone = binding.cubeFace.getCaptureDone()

            // The Navigation component throws IllegalArgumentException when the action is not
            // valid from the current destination; that exception is caught below and ignored, so
            // the saved state is kept but the screen stays put.
            navController!!.navigate(
                CameraXInputFragmentDirections.actionCameraXInputFragmentToSolverFragment(
                    solution, String(binding.cubeFace.cubeState), CubeSize.REGULAR_3X3X3.displayText
                )
            )

            // Replaces every system UI flag with LAYOUT_STABLE alone, which leaves full-screen
            // mode; the restore task calls showFullScreen again when this screen is shown.
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } catch (e: IllegalArgumentException) {
        }
    }

    // ==================== Cube Renderer ====================
    private var cubeRenderer: RubiksCube? = null

    // ============================================ Mapping camera preview ==========================================
    private fun convertImageToBitmap(image: Image): Bitmap? {
        // Returns null when RenderScript fails or memory runs out, and onFrameAvailable then skips
        // the frame.
        return try {
            // Converts the image into a single NV21-ordered byte buffer for the RenderScript
            // intrinsic.
            val convertedBytes = imageToYuvBuffer(image)
            val matrix = Matrix()
            // Camera frames arrive sideways, so the result is rotated 90 degrees clockwise; a
            // 640x480 frame becomes a 480x640 bitmap.
            matrix.postRotate(90f)
            // A new RenderScript context is created for each frame and destroyed in the finally
            // block, even when the conversion throws.
            val rScript = RenderScript.create(requireContext())
            try {
                val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                val input = Allocation.createFromBitmap(rScript, bitmap)
                // This byte allocation holds the NV21 data and is the intrinsic's input, while the
                // bitmap-backed allocation above receives the RGBA pixels.
                val output = Allocation.createSized(rScript, Element.U8(rScript), convertedBytes.array().size)
                output.copyFrom(convertedBytes.array())
                val yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rScript, Element.U8_4(rScript))
                yuvToRgbIntrinsic.setInput(output)
                // The intrinsic writes one RGBA pixel per element of the bitmap-backed allocation;
                // copyTo then moves the pixels into the bitmap.
                yuvToRgbIntrinsic.forEach(input)
                input.copyTo(bitmap)
                yuvToRgbIntrinsic.destroy()
                output.destroy()
                input.destroy()

                // Rotating the picture
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } finally {
                // Freed on both the success path and the exception path.
                rScript.destroy()
            }
        } catch (e: IllegalStateException) {
            // Each of these failures maps to null so the frame is simply dropped.
            null
        } catch (e: RSDriverException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    // Copies the cropped YUV_420_888 planes into one NV21-ordered buffer
    private fun imageToYuvBuffer(image: Image): ByteBuffer {
        // Only the crop rectangle is copied. Chroma planes are half size, so a 640x480 crop needs
        // 307200 luma bytes plus 2 x 76800 chroma bytes.
        val crop = image.cropRect
        val width = crop.width()
        val height = crop.height()
        val planes = image.planes
        // Scratch row for strided reads; the luma row stride is used as its size.
        val rowData = ByteArray(planes[0].rowStride)
        // YUV_420_888 reports 12 bits per pixel, so 640x480 gives 640 * 480 * 12 / 8 = 460800
        // bytes.
        val bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8
        val output = ByteBuffer.allocateDirect(bufferSize)
        var channelOffset = 0
        var outputStride = 0

        // Output layout: all Y bytes first, then V and U interleaved starting at width*height,
        // which is NV21 order.
        for (planeIndex in 0..2) {
            when (planeIndex) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                1 -> {
                    // The U plane fills the odd slots after the luma block, one byte after each V.
                    channelOffset = width * height + 1
                    outputStride = 2
                }
                2 -> {
                    // The V plane fills the even slots starting right after the luma block.
                    channelOffset = width * height
                    outputStride = 2
                }
            }

            val buffer = planes[planeIndex].buffer
            val rowStride = planes[planeIndex].rowStride
            val pixelStride = planes[planeIndex].pixelStride

            // Chroma planes have half the width and height, so shifting by one turns a 640x480
            // crop into 320x240 and halves the crop offsets.
            val shift = if (planeIndex == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift

            // Move to the first byte of the crop region
            buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))

            // Copies one row per pass, then skips the row padding to reach the next row.
            for (row in 0 until h) {
                var length: Int
                // Fast path when both source and destination are tightly packed: a bulk copy of w
                // bytes.
                if (pixelStride == 1 && outputStride == 1) {
                    length = w
                    buffer.get(output.array(), channelOffset, length)
                    channelOffset += length
                } else {
                    // Reads just up to the last sample of the row so a final row shorter than
                    // rowStride is not overrun; with w = 320 and pixelStride = 2 this is 639
                    // bytes.
                    length = (w - 1) * pixelStride + 1
                    buffer.get(rowData, 0, length)
                    for (col in 0 until w) {
                        output.array()[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }
                // The position is not advanced after the last row, since the buffer may end right
                // after it.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
        return output
    }

    // ============================================ Setting the picture scanner =====================================
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Set by bindPreview; while it is null, the torch button only flips torchOn.
     */
    private var camera: Camera? = null
    /**
     * Tracks the torch state that was last requested and is toggled on each press.
     */
    private var torchOn = false
    // Cube layout dimensions
    private var useCompactLayout = true

    /**
     * Runs from the permission-granted callback. It starts the camera, wires all buttons and
     * schedules the delayed layout and state restore.
     */
    private fun bindListeners() {
        // The provider future completes asynchronously; bindPreview runs on the main executor once
        // it is ready.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(requireContext()))

        binding.btnCloseManualInput.setOnClickListener {
            binding.manualInput.gone()
        }

        // Hides the manual color input shortly after binding, so the panel starts closed.
        Handler().postDelayed({
            binding.manualInput.gone()
        }, 100)

        // Sends the new torch state to the bound camera, if any.
        binding.btnTorch.setOnClickListener {
            torchOn = !torchOn
            camera?.cameraControl?.enableTorch(torchOn)
        }

        binding.btnCapture.setOnClickListener {
            // Check camera permission before capturing
            when {
                requireContext().hasPermission("android.permission.CAMERA") -> {
                    // Permission already granted, proceed with capture
                    if (!binding.cubeFace.getCaptureDone()[binding.cubeFace.selectedFace].isCaptured()) {
                        // Stores the live preview colors as the selected face. Only a face that
                        // has not been captured yet accepts them, and Clear is needed before
                        // capturing it again.
                        binding.cubeFace.setCapturedColors(previewColors)
                        binding.btnClear.visible()
                        binding.btnCapture.gone()
                    }
                }
                else -> {
                    // Permission not granted, request it
                    requestPermissionsForHome()
                }
            }
        }

        // Setup facelet click listeners for manual color editing
        binding.cubeFace.setOnFaceletClickListener { row, col ->
            // Show the manual color input and remember the clicked facelet
            binding.manualInput.visible()
            // Consumed and reset by applyFaceletColor when one of the color buttons is pressed.
            pendingFaceletRow = row
            pendingFaceletCol = col
        }

        // Setup color picker color selection buttons
        binding.btnRed.setOnClickListener {
            applyFaceletColor(Color.RED)
        }

        binding.btnOrange.setOnClickListener {
            applyFaceletColor(0xFFFFA500.toInt()) // Orange
        }

        binding.btnGreen.setOnClickListener {
            applyFaceletColor(Color.GREEN)
        }

        binding.btnBlue.setOnClickListener {
            applyFaceletColor(Color.BLUE)
        }

        binding.btnYellow.setOnClickListener {
            applyFaceletColor(Color.YELLOW)
        }

        binding.btnWhite.setOnClickListener {
            applyFaceletColor(Color.WHITE)
        }

        // Picker taps arrive in onElementClick, which syncs the selected face and the Capture and
        // Clear buttons.
        binding.bottomPanel.colorPicker.setOnElementClickListener(this)

        // Observe settings and apply cursor color
        viewModel.settings.observe(viewLifecycleOwner) { settings: Settings? ->
            settings?.let {
                // Only a non-null settings value changes the cursor color.
                binding.bottomPanel.colorPicker.setCursorColor(it.cameraInputCursorColor)
            }
        }

        // Clearing the face hides the Clear button and shows Capture again
        binding.btnClear.setOnClickListener {
            // Clearing returns the face to the uncaptured state, so the Capture button comes back.
            binding.cubeFace.clearFace()
            binding.btnClear.gone()
            binding.btnCapture.visible()
        }
        // Invisible rather than gone, so Clear keeps its space in the layout until a face is
        // captured.
        binding.btnClear.invisible()

        binding.bottomPanel.btnPreview3d.setOnClickListener {
            showBottomSheetDialog(
                R.layout.dialog_cube_preview,
                R.style.BottomSheetDialogTheme
            ) { sheetBinding: DialogCubePreviewBinding, dialog ->
               dialog.setCancelable(false)
               dialog.setCanceledOnTouchOutside(true)

                val cubeSize = CubeSize.REGULAR_3X3X3
                // A new 3D cube is built from the current cube state each time the preview sheet
                // opens and is kept in cubeRenderer.
                cubeRenderer = RubiksCube(
                    context,
                    cubeSize,
                    String(binding.cubeFace.cubeState),
                    cubeSize.translateZ
                )
               // The renderer's view is placed inside the sheet's container.
               sheetBinding.cubeContainer.addView(cubeRenderer!!.getView())

                dialog.setOnDismissListener {
                }

               sheetBinding.btnClose.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }

        // Solving runs on the IO dispatcher, and the button shows progress until the result is
        // back on the main thread.
        binding.bottomPanel.btnSolve.setOnClickListener {
            binding.bottomPanel.btnSolve.setProgressing(true)
            // The mapped state is read on the main thread before the coroutine starts, so later
            // edits do not affect this solve.
            val mappedCubeState = binding.cubeFace.getMappedCubeState()
            // The solver's numeric arguments are passed unchanged; its result string drives three
            // cases: error text, blank, or a move sequence.
            Coroutines.ioThenMain({
                CubeSolver().solve(
                    mappedCubeState, 21, 100000000L, 0L, 0
                )
            }, { result: String? ->
            val solution = result!!
            binding.bottomPanel.btnSolve.setProgressing(false)

            // A result containing "Error" is treated as an invalid cube. Confirming saves the
            // state through onNavigateToHistory and opens manual input with the current cube
            // string.
            if (solution.contains("Error")) {
                showWarningDialog(
                    title = getString(R.string.invalid_cube_title),
                    cancel = getString(R.string.cancel),
                    confirm = getString(R.string.edit_manually),
                    message = getString(R.string.invalid_cube_message),
                    onConfirm = {
                        it.dismiss()
                        onNavigateToHistory()

                        navigateTo(
                            CameraXInputFragmentDirections.actionCameraXInputFragmentToManualInputFragment(
                                String(binding.cubeFace.cubeState), null
                            )
                        )
                    },
                    onCancel = { dialog -> dialog.dismiss() }
                )
            } else if (solution.isBlank()) {
                // A blank solution means no moves are needed.
                showToastFromFragment(getString(R.string.cube_already_solved))
            } else {
                // Double spaces are collapsed once and one trailing space is dropped, so "R U  F'
                // " becomes "R U F'".
                val actualSolution = solution.replace("  ", " ").removeSuffix(" ")

                val solveInput = SolveInput(
                    cubeConfig = String(binding.cubeFace.cubeState),
                    solution = actualSolution,
                    cubeSize = CubeSize.REGULAR_3X3X3.displayText,
                    isFavorite = false,
                    timestamp = System.currentTimeMillis()
                )

                // Only premium users get the solve saved and the solver opened; others are sent to
                // the purchase flow, and the solution is dropped.
                val premiumBridge = PremiumBridge
                if (premiumBridge.isPremium()) {
                    viewModel.addSolveInput(solveInput)
                    navigateToSolver(actualSolution)
                } else {
                    premiumBridge.startPurchaseFlow(
                        requireActivity(),
                        "camera-input-remove-ads"
                    )
                }
            }
            })
        }

        try {
            // Runs half a second after binding so that display metrics and views have settled
            // before sizing and restoring.
            Handler().postDelayed({
                // Restore state after the layout gets settled
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                // Layout is applied before the saved state so the cube face already has its final
                // size.
                adjustLayoutForScreen()
                showFullScreen()
                // The saved state exists only after navigating away; the cube state is applied
                // first, then the size, the face, the picker element, the capture flags and the
                // preview colors.
                if (savedCubeState != null) {
                    binding.cubeFace.setCubeState(savedCubeState!!)
                    binding.cubeFace.setSize(savedSize!!)
                    binding.cubeFace.setSelectedFace(savedSelectedFace)
                    try {
                        binding.bottomPanel.colorPicker.setSelectedElement(savedElementIndex)
                    } catch (e: Qc.l_2) {
                        e.printStackTrace()
                    }
                    // Capture flags and preview state are restored so faces already scanned stay
                    // marked.
                    binding.cubeFace.setPreviewCaptureDone(savedCaptureDone!!)
                    binding.cubeFace.setPreviewCubeState(savedPreviewCubeState!!)
                    // If the restored selected face was captured, Clear is offered instead of
                    // Capture, as in onElementClick.
                    if (savedCaptureDone!![savedSelectedFace].isCaptured()) {
                        binding.btnCapture.gone()
                        binding.btnClear.visible()
                    }
                }
            }, 500)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Adjusts cube dimensions, spacing, and layout constraints
     * based on the current screen height.
     */
    private fun applyCubeLayoutForHeight() {
        // Chooses gap, corner, preview height and cube size from the screen height; heights above
        // 1920 match no branch and keep the current sizes.
        val height = resources.displayMetrics.heightPixels
        
        // Smaller layout for non-premium users
        if (useCompactLayout) {
            // The compact set uses a shorter preview and a smaller cube; a 1080 px screen gets gap
            // 8, corner 12, preview 425 and cube 300.
            when {
                height <= 800 -> setCubeLayout(4, 4, 300, 100)
                height <= 1280 -> setCubeLayout(8, 12, 425, 300)
                height <= 1500 -> setCubeLayout(10, 16, 550, 350)
                height <= 1920 -> setCubeLayout(12, 20, 700, 400)
            }
        } else {
            when {
                height <= 800 -> setCubeLayout(4, 4, 350, 150)
                height <= 1280 -> setCubeLayout(8, 12, 550, 350)
                height <= 1500 -> setCubeLayout(10, 16, 700, 400)
                height <= 1920 -> setCubeLayout(12, 20, 750, 500)
            }
        }
    }

    /**
     * Applies a color to the currently selected facelet
     */
    private fun applyFaceletColor(color: Int) {
        // The manual input panel closes first, whichever color was chosen.
        binding.manualInput.gone()

        // Recolor the facelet picked on the cube face
        binding.cubeFace.setFaceletColor(pendingFaceletRow, pendingFaceletCol, color)

        // The sentinel is reset so the next color needs a new facelet tap.
        pendingFaceletRow = -1
        pendingFaceletCol = -1
    }

    /**
     * Applies cube gap and corner sizes and the layout params of the
     * preview image and the cube face.
     */
    private fun setCubeLayout(gap: Int, corner: Int, elementTop: Int, cubeSize: Int) {
        // The gap and corner values go to the cube face view; the preview gets the full width at
        // height elementTop, and the cube face becomes a cubeSize square.
        binding.cubeFace.setGap(gap)
        binding.cubeFace.setCorner(corner)

        // Update preview layout parameters
        binding.cameraPreview.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, elementTop
        ).apply {
            i = binding.container.id
        }

        // Update cube layout parameters
        binding.cubeFace.layoutParams = ConstraintLayout.LayoutParams(
            cubeSize, cubeSize
        ).apply {
            k = R.id.controls
            j = binding.cameraPreview.id
            t = binding.container.id
            v = binding.container.id
        }
    }

    /**
     * Adds a single "History" entry to the base fragment's menu.
     */
    override fun getExtraMenuItems(): List<String> {
        return listOf("History")
    }

    /**
     * Saves the cube face state when leaving for another screen, so the delayed restore can
     * rebuild it on return.
     */
    override fun onNavigateToHistory() {
        // State saving for back navigation
        savedCubeState = binding.cubeFace.cubeState
        savedSize = binding.cubeFace.size
        savedSelectedFace = binding.cubeFace.selectedFace
        savedElementIndex = binding.bottomPanel.colorPicker.selectedElementIndex
        savedPreviewCubeState = binding.cubeFace.previewCubeState
        savedCaptureDone = binding.cubeFace.getCaptureDone()
    }

    /**
     * Stops showing the camera instruction message.
     */
    override fun onClickDoNotShowAgain() {
        viewModel.setCameraInstructionShow(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the camera are set up only through this permission request.
        requestPermissionsForHome()
    }

    override fun bindUi(binding: HomeBaseBinding) {
        binding.setViewModel(viewModel)

        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()

        // Non-premium users get the compact cube layout in applyCubeLayoutForHeight.
        useCompactLayout = !PremiumBridge.isPremium()
    }

    // ============================================ Final vital parts ==============================================
    private fun onFrameAvailable(imageProxy: ImageProxy) {
        // Conversion and color detection run on the IO thread, and the preview and cube face are
        // updated on the main thread.
        Coroutines.ioThenMain({
            val image = imageProxy.image!!
            val bitmap = convertImageToBitmap(image)
            // A failed conversion or an empty bitmap gives null, and the frame's colors are then
            // left unchanged.
            if (bitmap == null) null else if (bitmap.width == 0) null else if (bitmap.height == 0) null else applyGridOverlay(bitmap)
        }, { bitmap: Bitmap? ->
            if (bitmap != null) {
                // detectedColors is copied into previewColors only after the whole grid has been
                // sampled, so Capture never sees a half-written frame.
                binding.cameraPreview.setImageBitmap(bitmap)
                // Update the cube face with detected preview colors
                detectedColors.copyInto(previewColors)
                binding.cubeFace.setPreviewColorsColors(previewColors)
            }
            // The ImageProxy is closed only after both steps finish, which keeps the image valid
            // during conversion; ImageAnalysis sends no new frame until it is closed.
            imageProxy.close()
        })
    }

    /**
     * Uses the rear camera with a single analysis use case tied to the view lifecycle, so frames
     * stop when the view is destroyed.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        try {
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            val imageAnalysis = ImageAnalysis.Builder()
                .f(0)
                .build()
            // With the direct executor, the analyzer runs on the thread that delivers the frame,
            // and the real work is handed to the coroutine.
            imageAnalysis.setAnalyzer(directExecutor) { imageProxy -> onFrameAvailable(imageProxy) }
            // If binding throws IllegalStateException, camera stays null and the torch button has
            // no effect.
            val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, imageAnalysis)
            this.camera = camera // Storing reference to use torch later
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Runs each command at once on the calling thread.
     */
    private val directExecutor = Executor { command: Runnable -> command.run() }

    private fun applyGridOverlay(bitmap: Bitmap): Bitmap {
        // The Paint uses the settings grid color, or green when no settings have been loaded yet.
        val canvas = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = (viewModel.settings.value?.gridColor ?: 0xFF00FF00.toInt()) // Grid color from settings
            strokeWidth = 1f
        }
        val canvasBitmap = Canvas(bitmap)

        // The grid is a 300 px square centered on the frame; for a 480x640 bitmap the center is
        // (240, 320) and the square spans x 90..390, y 170..470.
        val centerPoint = PointF((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        // The frame must reach at least 150 px from the center in each direction, or cropping a
        // cell would fall outside the bitmap.
        val rect = RectF(
            centerPoint.x - 150, centerPoint.y - 150,
            centerPoint.x + 150, centerPoint.y + 150
        )

        // Dividing 3x3 grid
        val sectionSize = (rect.right - rect.left) / 3

        // Drawing 9 squares
        for (row in 0..2) {
            // The outer index moves along x, so indices 0, 1 and 2 of the color array are the left
            // column from top to bottom.
            for (col in 0..2) {
                // Each cell is one third of the square, 100 px on a side.
                val section = RectF(
                    rect.left + row * sectionSize,
                    rect.top + col * sectionSize,
                    rect.left + (row + 1) * sectionSize,
                    rect.top + (col + 1) * sectionSize
                )
                // The stroke is drawn before the cell is cropped, so the sampled cell includes the
                // grid lines.
                canvasBitmap.drawRect(section, canvas)
                // The color is taken from the cell's Palette with dark gray as the fallback, then
                // snapped to a cube color.
                val sectionBitmap = Bitmap.createBitmap(bitmap, section.left.toInt(), section.top.toInt(), sectionSize.toInt(), sectionSize.toInt())

                // Calculating and setting the color of the square
                detectedColors[row * 3 + col] = nearestCubeColor(Palette.Builder(sectionBitmap).generate().e(0xFFA9A9A9.toInt()))
            }
        }

        return bitmap
    }

    private fun nearestCubeColor(rgb: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(rgb, hsv)

        val (h, s) = hsv
        // Low saturation means white whatever the hue; for example, light gray at saturation 0.1
        // becomes white.
        if (s < 0.2) return Color.WHITE
        return when {
            // Red wraps around the hue circle: below 15 or above 320 degrees.
            h >= 0f && h < 15f || h > 320f -> Color.RED
            h >= 15f && h < 45f -> 0xFFFFA500.toInt() // Orange
            h >= 45f && h < 80f -> Color.YELLOW
            h >= 80f && h < 150f -> Color.GREEN
            // Hues in 150..180 and 270..320, including exactly 320, fall through to dark gray, the
            // same color used as the default.
            h >= 180f && h < 270f -> Color.BLUE
            else -> 0xFFA9A9A9.toInt() // Dark gray
        }
    }

    // Override onElementClick from ColorPicker.OnElementClickListener
     override fun onElementClick(picker: ColorPicker, element: ColorPicker.Element2) {
        // Update the RubiksCube with the current cursor face
        binding.cubeFace.setSelectedFace(binding.bottomPanel.colorPicker.selectedFace)

        // Face already captured: offer Clear instead of Capture
         if (binding.cubeFace.getCaptureDone()[binding.cubeFace.selectedFace].isCaptured()) {
             // A captured face shows Clear, and the early return leaves the button state as set
             // here.
             binding.btnClear.visible()
             binding.btnCapture.gone()
             return
         }

        // Hide the clear button when not captured
        binding.btnClear.gone()
        binding.btnCapture.visible()
    }
    
    /**
     * The hosting activity must be a HomeActivity. On grant, bindListeners runs, which also
     * happens when Capture is tapped without permission; on denial, a toast appears.
     */
    private fun requestPermissionsForHome() {
        (activity as HomeActivity)
            .requestCameraPermission({ bindListeners() }, {
                showToastFromFragment(getString(R.string.camera_permission_denied))
            })
    }
}
