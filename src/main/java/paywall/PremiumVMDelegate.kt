/*
 * Drives a paywall screen by loading offers, exposing them as UI state, running purchases and
 * deciding where to navigate on close. loadOffers fills a shared thread-safe offer list on
 * ioDispatcher and publishes a caller-mapped UiState.Success. purchase and onClose read that same
 * list and report to premiumHelper using the same source, paywallType, layoutId and screenMode.
 * Navigation leaves through a buffered channel that onClose writes to. onClose checks the first
 * loaded offer, so its result depends on loadOffers having finished.
 */
package paywall

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.performance.k_2
import state.NavigationEvent
import state.UiState
import billing.Offer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import common.PaywallType
import common.ResultUtils
import screen.ScreenMode
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

class PremiumVMDelegate<SS : Any>(
    private val scope: CoroutineScope,
    private val args: PaywallArgs,
    private val premiumHelper: PremiumHelper = PremiumHelper.P.a(),
    private val performanceTracker: k_2 = k_2.b.a(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val paywallType: PaywallType = PaywallType.APP_DEFINED,
    private val layoutId: String? = null,
    private val screenMode: ScreenMode = ScreenMode.UNKNOWN,
) : PaywallDelegate<SS> {

    /**
     * Starts as Loading and changes only in loadOffers, to Success, once at least one offer is
     * loaded. An empty result or an exception leaves it at Loading.
     */
    private val _state = MutableStateFlow<UiState<SS>>(UiState.Loading)
    override val state: StateFlow<UiState<SS>> = _state.asStateFlow()

    /**
     * BUFFERED lets trySend return without suspending. receiveAsFlow hands each event to exactly
     * one collector.
     */
    private val _events = Channel<NavigationEvent>(Channel.BUFFERED)
    override val events: Flow<NavigationEvent> = _events.receiveAsFlow()

    /**
     * This value goes to the purchase and offer-shown reports. In RELAUNCH mode a null args.b()
     * falls back to "relaunch".
     */
    private val source: String = when (args.a()) {
        LaunchMode.START_LIKE_PRO -> "onboarding"
        LaunchMode.RELAUNCH -> args.b() ?: "relaunch"
    }

    val launchMode: LaunchMode = args.a()

    /**
     * Written on ioDispatcher and read from other threads, so a copy-on-write list gives readers a
     * stable snapshot. offerList returns this same live list.
     */
    private val offers = CopyOnWriteArrayList<Offer>()
    val offerList: List<Offer> get() = offers

    /**
     * Only tracks purchase collection. loadOffers jobs are not kept.
     */
    private var offersJob: Job? = null

    init {
        if (args.a() == LaunchMode.START_LIKE_PRO) {
            premiumHelper.R().K()
        }
    }

    /**
     * The caller's action runs before any report or navigation event.
     */
    fun onClose(onCloseAction: (() -> Unit)? = null) {
        onCloseAction?.invoke()

        when (args.a()) {
            LaunchMode.RELAUNCH -> {
                premiumHelper.j0().w()
                _events.trySend(NavigationEvent.Finish)
            }

            LaunchMode.START_LIKE_PRO -> {
                premiumHelper.f0().a0()
                // True only when the first offer is Offer.Details with a non-null b(). With an
                // empty list or an Offer.Error first, it is false.
                val purchased = offers.firstOrNull()?.let {
                    it is Offer.Details && it.b() != null
                } == true
                premiumHelper.R().L(purchased)

                val target = if (premiumHelper.B0()) {
                    premiumHelper.V().j().mainActivityClass
                } else {
                    premiumHelper.V().j().introActivityClass
                }

                // If the chosen activity class is null, the screen just finishes.
                if (target != null) {
                    _events.trySend(NavigationEvent.Open(target))
                } else {
                    _events.trySend(NavigationEvent.Finish)
                }
            }
        }
    }

    fun purchase(offer: Offer, activity: Activity) {
        premiumHelper.R().T(source, offer.a(), paywallType, layoutId, screenMode)

        // When both conditions hold, the screen closes without starting billing. The report above
        // has already been sent.
        if (premiumHelper.V().x() && offer.a().isEmpty()) {
            onClose()
            return
        }

        // Starting a new purchase cancels the previous collection, so only the latest flow
        // reports.
        offersJob?.cancel()
        offersJob = scope.launch {
            premiumHelper.C0(activity, offer).collect { event ->
                if (event.c()) {
                    // Uses the last entry of b(). A null or empty list gives null purchaseInfo and
                    // a null transactionId.
                    val purchaseInfo = event.b()?.lastOrNull()
                    val transactionId = purchaseInfo?.b()?.orderId
                    premiumHelper.R().U(
                        offer.a(),
                        purchaseInfo,
                        transactionId,
                        paywallType,
                        layoutId,
                        screenMode,
                    )
                    onClose()
                } else {
                    // Failed events are reported with the billing responseCode and debugMessage,
                    // and the screen stays open.
                    premiumHelper.R().R(
                        offer.a(),
                        event.a().responseCode,
                        event.a().debugMessage,
                        paywallType,
                        layoutId,
                        screenMode,
                    )
                }
            }
        }
    }

    fun loadOffers(
        skuProvider: suspend () -> List<String>,
        uiMapper: (List<Offer>) -> SS,
        onLoaded: (suspend () -> Unit)? = null,
    ) {
        // uiMapper and onLoaded also run on ioDispatcher.
        scope.launch(ioDispatcher) {
            try {
                // Paired with g() in finally, so tracking ends even when an exception is thrown.
                performanceTracker.i()
                val offerSource = if (args.a() == LaunchMode.START_LIKE_PRO) {
                    "start_like_pro"
                } else {
                    "relaunch"
                }
                performanceTracker.n(offerSource)

                val skuIds = skuProvider()
                // Clearing replaces the offers from any earlier call. Between this and addAll,
                // readers see an empty list. For SKUs [a,b,c] where b fails, offers become [a,c].
                offers.clear()

                // Offers that are missing or failed to load are skipped
                val fetched = skuIds.mapNotNull { sku ->
                    when (val offer = ResultUtils.b(premiumHelper.d0(sku))) {
                        null, is Offer.Error -> {
                            Logger.c("[PREMIUM_DELEGATE] failed to load offer for sku: $sku")
                            null
                        }

                        else -> offer
                    }
                }
                offers.addAll(fetched)

                if (offers.isNotEmpty()) {
                    offers.first().also { offer ->
                        if (args.a() == LaunchMode.RELAUNCH) {
                            premiumHelper.R().Z(offer.a())
                        }
                    }

                    val stateSuccess = uiMapper(offers)
                    _state.value = UiState.Success(stateSuccess)
                    premiumHelper.R().S(offers.first().a(), source, paywallType, layoutId, screenMode)
                    onLoaded?.invoke()
                } else {
                    // State stays Loading and onLoaded is not called.
                    Logger.p("[PREMIUM_DELEGATE] no offers fetched")
                }
            } catch (e: Exception) {
                // Exceptions from skuProvider, uiMapper or onLoaded are logged and swallowed.
                Logger.e(e, "[PREMIUM_DELEGATE] exception")
            } finally {
                performanceTracker.g()
            }
        }
    }
}
