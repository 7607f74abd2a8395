/*
 * Shows the puzzles a user can pick for the input mode given in the navigation arguments, and
 * sends a tap on an unlocked tile to the matching screen. SetContent builds the tile list from the
 * view model's puzzle status flow and settings LiveData, and shows a bottom sheet for locked
 * tiles. Taps go to handleItemClick, which picks a navigation action from the tile title and the
 * mode string. A rewarded-ad unlock records the puzzle through the view model, then opens the tile
 * once the sheet has closed. If the fragment is not resumed at that point, pendingItem carries the
 * tile to onResume, which also unlocks all puzzles for premium users.
 */
package com.taltator.ixrotia.compose.ui.fragments

import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.PuzzleStatus
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.ViewResources
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import kotlinx.coroutines.launch
import app.ixrotia.ui.PremiumBridge
import app.ixrotia.ui.RewardedAdHelper
import org.kodein.di.generic.instance
import app.puzzle.ui.PuzzleDashboardItem
import app.puzzle.ui.PuzzleSelectionScreen
import app.puzzle.PuzzleType
import app.navargs.PuzzlesSelectionScreenArgs as PuzzleSelectionViewModel
import sheets.SheetOptions

/**
 * The ScreenConfig binds this fragment to the fragmentPuzzlesSelection layout, Screen.Dashboard
 * and DashboardViewModel, so viewModel below is a DashboardViewModel.
 */
class PuzzlesSelectionScreenFragment :
    ComposeFragment<DashboardViewModel>(
        ScreenConfig.Builder<DashboardViewModel>()
            .setLayoutResId(LayoutResIds.fragmentPuzzlesSelection)
            .setScreen(Screen.Dashboard)
            .setViewModelClass(DashboardViewModel::class.java)
            .build(),
    ) {
    /**
     * Resolved through Kodein's instance() delegate when it is first accessed.
     */
    override val factory: DashboardViewModelFactory by instance()

    /**
     * Only inputType is read from these arguments. It is compared as a plain string against "Apply
     * Algorithm", "Learn Patterns", "Manual Input" and "Camera Input".
     */
    private val puzzleModeState: PuzzleSelectionViewModel by navArgs()

    /**
     * Holds a tile whose reward arrived while the fragment was not resumed. onResume opens it once
     * and then clears it.
     */
    private var pendingItem: PuzzleDashboardItem? = null

    /**
     * The result may be null. In that case every navigate helper below silently does nothing,
     * because each one calls navigate through the safe-call operator.
     */
    @JvmName("currentNavController")
    private fun getNavController() = navController

    /**
     * Decides the lock state shown on a tile. A premium user always gets true; otherwise the
     * result is the stored flag for that type in status. The when has no else and is the return
     * value, so a new PuzzleType member needs its own branch here before this compiles.
     */
    private fun isPuzzleUnlocked(
        settings: Settings,
        status: PuzzleStatus,
        type: PuzzleType,
    ): Boolean {
        if (PremiumBridge.isPremium()) return true
        return when (type) {
            PuzzleType.TwoByTwoCubePuzzle -> status.getPocketCubeUnlocked()
            PuzzleType.ThreeByThreeCubePuzzle -> status.getRubiksCubeUnlocked()
            PuzzleType.FourByFourCubePuzzle -> status.getRubiksRevengeUnlocked()
            PuzzleType.FiveByFiveCubePuzzle -> status.getProfessorsCubeUnlocked()
            PuzzleType.SixBySixCubePuzzle -> status.getVCube6Unlocked()
            PuzzleType.SevenBySevenCubePuzzle -> status.getVCube7Unlocked()
            PuzzleType.Pyraminx -> status.getPyraminxUnlocked()
            PuzzleType.Skewb -> status.getSkewbUnlocked()
            PuzzleType.Clock -> status.getClockUnlocked()
            PuzzleType.SquareOne -> status.getSquareOneUnlocked()
            PuzzleType.Megaminx -> status.getMegaminxUnlocked()
            PuzzleType.IvyCube -> status.getIvyCubeUnlocked()
            PuzzleType.DinoCube -> status.getDinoCubeUnlocked()
            PuzzleType.DinoCube4Color -> status.getDinoCube4ColorUnlocked()
            PuzzleType.SixSpotCube -> status.getSixSpotCubeUnlocked()
            PuzzleType.PyraminxDuo -> status.getPyraminxDuoUnlocked()
            PuzzleType.CoinTetrahedron -> status.getCoinTetrahedronUnlocked()
            PuzzleType.DuoMoPyraminx -> status.getDuomoPyraminxUnlocked()
            PuzzleType.TowerCube -> status.getTowerCubeUnlocked()
            PuzzleType.Cuboid2By2By4 -> status.getCuboid2By2By4Unlocked()
            PuzzleType.FloppyCube -> status.getFloppyCubeUnlocked()
            PuzzleType.DominoCube -> status.getDominoCubeUnlocked()
        }
    }

    /**
     * Opens the puzzle screen through openPuzzleAction, passing the PuzzleType id under the key
     * "id".
     */
    private fun navigateToPuzzleById(id: String) {
        getNavController()?.navigate(ResourceIds.openPuzzleAction, bundleOf("id" to id))
    }

    /**
     * Passes "size" and "puzzle". NxN cubes send their edge length with "cube", for example (4,
     * "cube"). Every other puzzle sends 1 with its own key, for example (1, "skewb").
     */
    private fun navigateToCameraInput(
        size: Int,
        puzzle: String,
    ) {
        getNavController()?.navigate(ResourceIds.cameraInputAction, bundleOf("size" to size, "puzzle" to puzzle))
    }

    /**
     * Uses the same bundle shape as navigateToCameraInput but through manualInputAction. For
     * example, the 3x3x3 tile in "Manual Input" mode sends size 3 and puzzle "cube".
     */
    private fun navigateToManualInput(
        size: Int,
        puzzle: String,
    ) {
        getNavController()?.navigate(ResourceIds.manualInputAction, bundleOf("size" to size, "puzzle" to puzzle))
    }

    /**
     * Always sends is_solver as false. The sizes handleItemClick passes here range from 2 to 5.
     */
    private fun navigateToLearnPatterns(size: Int) {
        getNavController()?.navigate(ResourceIds.learnPatternsAction, bundleOf("size" to size, "is_solver" to false))
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SetContent() {
        // System back takes the same navigateBackAfterInterstitial path as the up button handed to
        // PuzzleSelectionScreen.
        BackHandler { navigateBackAfterInterstitial() }

        val selectedMode = puzzleModeState.inputType
        // Maps the mode string to the Screen that decides which tiles are built. Any string other
        // than the two named ones, "Camera Input" included, gets the ManualInput list, so camera
        // and manual modes show the same tiles.
        val puzzleMode =
            when (selectedMode) {
                "Apply Algorithm" -> Screen.ToCubeState
                "Learn Patterns" -> Screen.Pattern
                else -> Screen.ManualInput
            }

        // Handed to PuzzleSelectionScreen as isUnlockClicked. The only change in this file is the
        // reset to an empty title and false after a reward.
        var pendingPair by remember {
            mutableStateOf(Pair("", false))
        }
        // Stays an empty list until both status and settings have arrived, so the grid has no
        // tiles on the first frames.
        var itemList by remember {
            mutableStateOf<ArrayList<PuzzleDashboardItem>>(ArrayList())
        }

        val statusFlowNullable = viewModel.getPuzzleStatusFlow().collectAsState(initial = null)
        // Both sources start as null. settings is a delegated property, so the null check below
        // cannot smart-cast it, which is why each use needs !!. status is a plain local and does
        // smart-cast.
        val settings by viewModel.settingsState.asFlow().collectAsState(initial = null)
        val status = statusFlowNullable.value

        // Tiles are built only when both values are present, and they appear in the order they are
        // added.
        if (status != null && settings != null) {
            var list = arrayListOf<PuzzleDashboardItem>()

            // Pattern mode lists only the four cubes, 2x2x2 to 5x5x5, matching the sizes
            // handleItemClick passes to navigateToLearnPatterns.
            if (puzzleMode == Screen.Pattern) {
                list.addAll(
                    arrayOf(
                        PuzzleDashboardItem(
                            ViewResources.iconTwoByTwoCube,
                            PuzzleType.TwoByTwoCubePuzzle.displayName,
                            isPuzzleUnlocked(settings!!, status, PuzzleType.TwoByTwoCubePuzzle),
                        ),
                        PuzzleDashboardItem(
                            ViewResources.iconThreeByThreeCube,
                            PuzzleType.ThreeByThreeCubePuzzle.displayName,
                            isPuzzleUnlocked(settings!!, status, PuzzleType.ThreeByThreeCubePuzzle),
                        ),
                        PuzzleDashboardItem(
                            ViewResources.iconFourByFourCube,
                            PuzzleType.FourByFourCubePuzzle.displayName,
                            isPuzzleUnlocked(settings!!, status, PuzzleType.FourByFourCubePuzzle),
                        ),
                        PuzzleDashboardItem(
                            ViewResources.iconFiveByFiveCube,
                            PuzzleType.FiveByFiveCubePuzzle.displayName,
                            isPuzzleUnlocked(settings!!, status, PuzzleType.FiveByFiveCubePuzzle),
                        ),
                    ),
                )
            } else {
                // The other two modes share this builder. ToCubeState ends with 12 tiles:
                // Pyraminx, Skewb, Ivy Cube, 2x2x2 to 4x4x4, then 5x5x5, 6x6x6, 7x7x7, Megaminx,
                // Clock and Square One. ManualInput ends with 16: Pyraminx, Pyraminx Duo, Floppy
                // Cube, Skewb, Ivy Cube, 2x2x2 to 4x4x4, the six Dino Cube to Tower Cube tiles,
                // then Domino Cube and Cuboid.
                list.apply {
                    // Pyraminx takes its flag straight from status rather than through
                    // isPuzzleUnlocked, so the premium short-circuit does not apply to this tile.
                    add(
                        PuzzleDashboardItem(
                            ViewResources.iconPyraminx,
                            PuzzleType.Pyraminx.displayName,
                            status.getPyraminxUnlocked(),
                        ),
                    )
                    // Not offered on the Apply Algorithm screen.
                    if (puzzleMode != Screen.ToCubeState) {
                        // This and the Floppy Cube entry read their own unlock flags directly.
                        add(
                            PuzzleDashboardItem(
                                ViewResources.iconPyraminxDuo,
                                PuzzleType.PyraminxDuo.displayName,
                                status.getPyraminxDuoUnlocked(),
                            ),
                        )

                        add(
                            PuzzleDashboardItem(
                                ViewResources.iconFloppyCube,
                                PuzzleType.FloppyCube.displayName,
                                status.getFloppyCubeUnlocked(),
                            ),
                        )
                    }

                    // These five tiles appear in both the ToCubeState and the ManualInput lists.
                    addAll(
                        arrayOf(
                            PuzzleDashboardItem(
                                ViewResources.iconSkewb,
                                PuzzleType.Skewb.displayName,
                                isPuzzleUnlocked(settings!!, status, PuzzleType.Skewb),
                            ),
                            PuzzleDashboardItem(
                                ViewResources.iconIvyCube,
                                PuzzleType.IvyCube.displayName,
                                isPuzzleUnlocked(settings!!, status, PuzzleType.IvyCube),
                            ),
                            PuzzleDashboardItem(
                                ViewResources.iconTwoByTwoCube,
                                PuzzleType.TwoByTwoCubePuzzle.displayName,
                                isPuzzleUnlocked(settings!!, status, PuzzleType.TwoByTwoCubePuzzle),
                            ),
                            PuzzleDashboardItem(
                                ViewResources.iconThreeByThreeCube,
                                PuzzleType.ThreeByThreeCubePuzzle.displayName,
                                isPuzzleUnlocked(settings!!, status, PuzzleType.ThreeByThreeCubePuzzle),
                            ),
                            PuzzleDashboardItem(
                                ViewResources.iconFourByFourCube,
                                PuzzleType.FourByFourCubePuzzle.displayName,
                                isPuzzleUnlocked(settings!!, status, PuzzleType.FourByFourCubePuzzle),
                            ),
                        ),
                    )

                    // Not offered on the Apply Algorithm screen.
                    if (puzzleMode != Screen.ToCubeState) {
                        // In handleItemClick, these six titles navigate only for "Manual Input"
                        // and "Camera Input"; under any other mode a tap on them does nothing.
                        addAll(
                            listOf(
                                PuzzleDashboardItem(
                                    ViewResources.iconDinoCube,
                                    PuzzleType.DinoCube.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.DinoCube),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconDinoCube4Color,
                                    PuzzleType.DinoCube4Color.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.DinoCube4Color),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconSixSpotCube,
                                    PuzzleType.SixSpotCube.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.SixSpotCube),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconCoinTetrahedron,
                                    PuzzleType.CoinTetrahedron.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.CoinTetrahedron),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconDuoMoPyraminx,
                                    PuzzleType.DuoMoPyraminx.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.DuoMoPyraminx),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconTowerCube,
                                    PuzzleType.TowerCube.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.TowerCube),
                                ),
                            ),
                        )
                    }

                    if (puzzleMode != Screen.ToCubeState) {
                        // Puzzles whose id is listed here are left out.
                        val excludedIds = listOf<String>()
                        // find returns null when the id is absent, so the elvis operator runs add
                        // and discards its Boolean result. With excludedIds empty, Domino Cube and
                        // Cuboid are always added in this branch.
                        excludedIds
                            .find { it == PuzzleType.DominoCube.id }
                            ?: add(
                                PuzzleDashboardItem(
                                    ViewResources.iconDominoCube,
                                    PuzzleType.DominoCube.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.DominoCube),
                                ),
                            )
                        excludedIds
                            .find { it == PuzzleType.Cuboid2By2By4.id }
                            ?: add(
                                PuzzleDashboardItem(
                                    ViewResources.iconCuboid,
                                    PuzzleType.Cuboid2By2By4.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.Cuboid2By2By4),
                                ),
                            )
                    }
                    // Only Apply Algorithm mode gets these tiles. In handleItemClick, 6x6x6,
                    // 7x7x7, Megaminx, Clock and Square One open the puzzle screen by id whatever
                    // the mode.
                    if (puzzleMode == Screen.ToCubeState) {
                        addAll(
                            listOf(
                                PuzzleDashboardItem(
                                    ViewResources.iconFiveByFiveCube,
                                    PuzzleType.FiveByFiveCubePuzzle.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.FiveByFiveCubePuzzle),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconSixBySixCube,
                                    PuzzleType.SixBySixCubePuzzle.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.SixBySixCubePuzzle),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconSevenBySevenCube,
                                    PuzzleType.SevenBySevenCubePuzzle.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.SevenBySevenCubePuzzle),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconMegaminx,
                                    PuzzleType.Megaminx.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.Megaminx),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconClock,
                                    PuzzleType.Clock.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.Clock),
                                ),
                                PuzzleDashboardItem(
                                    ViewResources.iconSquareOne,
                                    PuzzleType.SquareOne.displayName,
                                    isPuzzleUnlocked(settings!!, status, PuzzleType.SquareOne),
                                ),
                            ),
                        )
                    }
                }
            }

            itemList = list
        }

        // Starts hidden and opens only from onClickUnlock. Every state change is accepted, and the
        // half-expanded stop is kept.
        val sheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { true },
                skipHalfExpanded = false,
            )

        // Tied to this composition, so the sheet show/hide jobs and the post-reward jobs are
        // cancelled if SetContent leaves the composition.
        val scope = rememberCoroutineScope()
        // Records the tile whose unlock button opened the sheet, so the reward callback knows
        // which puzzle it is for.
        var selectedItem by remember { mutableStateOf<PuzzleDashboardItem?>(null) }
        // True from the moment an ad is requested until its callback fires; it drives the overlay
        // below.
        var showScrim by remember { mutableStateOf(false) }
        ModalBottomSheetLayout(
            sheetContent = {
                SheetOptions { option ->
                    val closing = scope.launch { sheetState.hide() }
                    // Option 1 takes the rewarded-ad route; any other option starts the purchase
                    // flow. In both cases the sheet hide is already launched, and its job is kept
                    // in closing so later work can wait for it.
                    if (option == 1) {
                        // Show progress immediately, then request the rewarded ad.
                        showScrim = true
                        // requireActivity throws if the fragment is no longer attached when an
                        // option is picked. Everything inside the callback runs only after the ad
                        // flow reports back.
                        RewardedAdHelper.showRewardedAd(requireActivity()) { wasRewarded ->
                            // The scrim goes whether the ad rewarded, failed or was skipped.
                            showScrim = false
                            if (wasRewarded) {
                                // Clears the unlock flag given to the grid before the tile is
                                // checked, so it is reset even when no tile was stored.
                                pendingPair = Pair("", false)
                                // With no stored tile the reward ends here, and nothing is
                                // recorded or opened.
                                val item = selectedItem ?: return@showRewardedAd
                                scope.launch {
                                    try {
                                        // The tile carries the display title, so the puzzle is
                                        // found by it. Failures are printed and swallowed so
                                        // navigation below still runs.
                                        PuzzleType.findByDisplayName(item.title)?.let { viewModel.updatePuzzleStatus(it) }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Navigation is started without waiting for the status update
                                // launched above, so the next screen may open before the stored
                                // status changes; it waits for the sheet to finish closing, so the
                                // list comes back with it closed.
                                scope.launch {
                                    // join returns once the hide job ends, whether the animation
                                    // finished or was cancelled.
                                    closing.join()
                                    handleItemWhenReady(item)
                                }
                            }
                        }
                    } else {
                        // Nothing here waits for the purchase result. Tiles change only when the
                        // status flow emits, or when a later onResume finds the user premium and
                        // calls unlockAllPuzzles.
                        PremiumBridge.startPurchaseFlow(requireActivity(), "locked-puzzle-remove-ads")
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetElevation = 16.dp,
        ) {
            // A plain tile tap goes straight to handleItemClick. onClickUnlock first stores the
            // tile so the sheet callback can find the puzzle to record and open.
            PuzzleSelectionScreen(
                items = itemList,
                isUnlockClicked = pendingPair,
                onClickUp = { navigateBackAfterInterstitial() },
                onClickUnlock = { item: PuzzleDashboardItem ->
                    selectedItem = item
                    scope.launch {
                        sheetState.show()
                    }
                },
                onClick = { item -> handleItemClick(item) },
            )
            // Drawn after the grid inside the sheet layout's content, so it sits on top of it. Its
            // empty clickable consumes taps that would otherwise reach the tiles underneath.
            if (showScrim) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            // Block all interactions
                            .clickable {},
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
        }
    }

    /**
     * Opens the tile now if the fragment is resumed. Otherwise it parks the tile in pendingItem,
     * replacing any tile already parked, and onResume opens it.
     */
    private fun handleItemWhenReady(item: PuzzleDashboardItem) {
        if (isResumed) {
            handleItemClick(item)
        } else {
            pendingItem = item
        }
    }

    /**
     * Routes a tile by its exact title, newline included, and by the inputType string. Titles come
     * from PuzzleType.displayName in SetContent, so each literal here must equal that name, or the
     * tap falls through to the empty else. For example, "Rubik's Cube" with "3x3x3" in "Manual
     * Input" calls navigateToManualInput(3, "cube"); under "Camera Input" or any unnamed mode it
     * goes to camera input.
     */
    private fun handleItemClick(item: PuzzleDashboardItem) {
        val selectedMode = puzzleModeState.inputType
        // Puzzles with only a puzzle screen open by id under every mode. Input-only puzzles, from
        // Dino Cube to Floppy Cube, do nothing outside "Manual Input" and "Camera Input".
        // Professor's Cube goes to learn patterns for any mode other than "Apply Algorithm".
        when (item.title) {
            "Pocket Cube\n2x2x2" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.TwoByTwoCubePuzzle.id)
                    "Learn Patterns" -> navigateToLearnPatterns(2)
                    "Manual Input" -> navigateToManualInput(2, "cube")
                    else -> navigateToCameraInput(2, "cube")
                }

            "Rubik's Cube\n3x3x3" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.ThreeByThreeCubePuzzle.id)
                    "Learn Patterns" -> navigateToLearnPatterns(3)
                    "Manual Input" -> navigateToManualInput(3, "cube")
                    else -> navigateToCameraInput(3, "cube")
                }

            "Rubik's Revenge\n4x4x4" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.FourByFourCubePuzzle.id)
                    "Learn Patterns" -> navigateToLearnPatterns(4)
                    "Manual Input" -> navigateToManualInput(4, "cube")
                    else -> navigateToCameraInput(4, "cube")
                }

            "Professor's Cube\n5x5x5" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.FiveByFiveCubePuzzle.id)
                    else -> navigateToLearnPatterns(5)
                }

            "V-Cube 6\n6x6x6" -> navigateToPuzzleById(PuzzleType.SixBySixCubePuzzle.id)

            "V-Cube 7\n7x7x7" -> navigateToPuzzleById(PuzzleType.SevenBySevenCubePuzzle.id)

            "Ivy Cube" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "ivy_cube")
                    "Camera Input" -> navigateToCameraInput(1, "ivy_cube")
                    else -> navigateToPuzzleById(PuzzleType.IvyCube.id)
                }

            "Dino Cube\n6 Color" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "dino_cube")
                    "Camera Input" -> navigateToCameraInput(1, "dino_cube")
                    else -> {}
                }

            "Dino Cube\n4 Color" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "dino_cube_4_color")
                    "Camera Input" -> navigateToCameraInput(1, "dino_cube_4_color")
                    else -> {}
                }

            "Six Spot Cube" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "six_spot_cube")
                    "Camera Input" -> navigateToCameraInput(1, "six_spot_cube")
                    else -> {}
                }

            "Coin Tetrahedron" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "coin_tetrahedron")
                    "Camera Input" -> navigateToCameraInput(1, "coin_tetrahedron")
                    else -> {}
                }

            "Pyraminx" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.Pyraminx.id)
                    "Manual Input" -> navigateToManualInput(1, "pyraminx")
                    else -> navigateToCameraInput(1, "pyraminx")
                }

            "Pyraminx Duo" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "pyraminx_duo")
                    "Camera Input" -> navigateToCameraInput(1, "pyraminx_duo")
                    else -> {}
                }

            "DuoMo Pyraminx" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "duomo_pyraminx")
                    "Camera Input" -> navigateToCameraInput(1, "duomo_pyraminx")
                    else -> {}
                }

            "Tower Cube\n2x2x3" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "tower_cube")
                    "Camera Input" -> navigateToCameraInput(1, "tower_cube")
                    else -> {}
                }

            "Domino Cube\n3x3x2" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "domino_cube")
                    "Camera Input" -> navigateToCameraInput(1, "domino_cube")
                    else -> {}
                }

            "Cuboid\n2x2x4" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "cuboid")
                    "Camera Input" -> navigateToCameraInput(1, "cuboid")
                    else -> {}
                }

            "Rubik's Clock" -> navigateToPuzzleById(PuzzleType.Clock.id)

            "Skewb" ->
                when (selectedMode) {
                    "Apply Algorithm" -> navigateToPuzzleById(PuzzleType.Skewb.id)
                    "Manual Input" -> navigateToManualInput(1, "skewb")
                    else -> navigateToCameraInput(1, "skewb")
                }

            "Square One" -> navigateToPuzzleById(PuzzleType.SquareOne.id)

            "Megaminx" -> navigateToPuzzleById(PuzzleType.Megaminx.id)

            "Floppy Cube\n3x3x1" ->
                when (selectedMode) {
                    "Manual Input" -> navigateToManualInput(1, "floppy_cube")
                    "Camera Input" -> navigateToCameraInput(1, "floppy_cube")
                    else -> {}
                }

            else -> {}
        }
    }

    /**
     * The premium unlock is launched in lifecycleScope and not awaited, so a parked tile opens
     * without waiting for it to finish.
     */
    override fun onResume() {
        super.onResume()
        if (PremiumBridge.isPremium()) {
            lifecycleScope.launch {
                viewModel.unlockAllPuzzles()
            }
        }
        pendingItem?.let {
            // The field is cleared before handleItemClick runs, so a later resume cannot open the
            // same tile a second time.
            pendingItem = null
            handleItemClick(it)
        }
    }
}
