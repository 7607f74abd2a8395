/*
 * Abstract paywall view model that hands offer loading, purchase and navigation events to a
 * PremiumVmDelegate and uses OfferCoordinator to turn loaded offers into OfferState. Loading
 * starts in init. Once offers are loaded, if a one-time offer is available outside start-like-pro
 * mode, a 24-hour countdown starts on the main thread and publishes its remaining time each second
 * as HH:MM:SS text in offerSubtitle. When the countdown finishes it clears itself and reloads
 * offers, and clearing the view model cancels it.
 */
package db

import pricing.PriceFormatter
import pricing.ScreenMode
import util.ContrastChecker
import util.PerformanceTracker
import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telriro.premiumhelper.PremiumHelper
import core.PremiumHelperKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import paywall.LaunchMode
import paywall.PaywallArgs
import paywall.PaywallContract
import paywall.PremiumVmDelegate
import java.util.Locale
import java.util.concurrent.TimeUnit

public abstract class PremiumViewModel protected constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    premiumOffersCoordinator: OfferCoordinator = OfferCoordinator(application, PriceFormatter(application), PremiumHelper.getInstance().configuration),
): AndroidViewModel(application), PaywallContract<OfferState> {

    protected val offersCoordinator: OfferCoordinator = premiumOffersCoordinator

    /**
     * Preferences are read on first use and the answer is cached for the view model's lifetime.
     */
    private val trialEnabledLazy = lazy { PremiumHelper.getInstance().preferences.isOneTimeOfferAvailable() }

    /**
     * The layout id is the resource name of titleResId, which subclasses may override.
     */
    private val offersLoader = PremiumVmDelegate(
        scope = viewModelScope,
        args = PaywallArgs.fromSavedStateHandle(savedStateHandle),
        screenMode = ScreenMode.DEFAULT,
        layoutId = application.resources.getResourceName(titleResId),
        performanceTracker = PerformanceTracker.getInstance(application),
    )

    /**
     *  Checks if trial is available.
     *  @return true if trial is available
     */
    public fun isTrialAvailable(): Boolean = trialEnabledLazy.value

    /**
     * Fixed at construction from the launch mode stored in the saved-state arguments.
     */
    public val isStartLikePro: Boolean = offersLoader.launchMode == LaunchMode.START_LIKE_PRO

    /**
     * Holds the countdown text; it stays null until the first tick.
     */
    private val _offers = MutableStateFlow<String?>(null)
    public val offerSubtitle: StateFlow<String?> = _offers.asStateFlow()

    override val state: StateFlow<Result<OfferState>>
        get() = offersLoader.state

    override val events: Flow<NavigationEvent>
        get() = offersLoader.events

    init {
        // The lambdas are handed to the delegate, so trial availability and mode are read whenever
        // it invokes them; offerStateProvider receives the loaded offer list.
        offersLoader.loadOffers(
            urlKeys = {
                offersCoordinator.getLegalUrlKeys(
                    isOneTimeOfferAvailable = isTrialAvailable(),
                    isStartLikeAPro = isStartLikePro
                )
            },
            offerStateProvider = { offersCoordinator.createOfferState(it, isTrialAvailable(), isStartLikePro) },
            postLoadAction = { handleOffersLoaded() }
        )
    }

    public open val titleResId: Int
        get() {
            // Start-like-pro mode takes precedence over trial availability when choosing the
            // title.
            return when {
                isStartLikePro -> PremiumHelper.getInstance().configuration.startLikeProTitleResId()
                isTrialAvailable() -> PremiumHelper.getInstance().configuration.trialTitleResId()
                else -> PremiumHelper.getInstance().configuration.defaultTitleResId()
            }
        }

    /**
     * Passes an empty callback to the loader's onClose; the countdown's onFinish calls this to
     * refresh offers.
     */
    public open fun reloadOffers(): Unit = offersLoader.onClose { }

    public fun purchaseOffer(activity: Activity){
        // Does nothing when no offers have loaded; only the first offer is purchased.
        val offer = offersLoader.offerList.firstOrNull() ?: return
        offersLoader.purchase(offer, activity)
    }

    public fun showContrastChecker(activity: AppCompatActivity) {
        val premiumHelper = PremiumHelper.getInstance()
        // Shown only in debug builds and only when the config flag is set.
        if (premiumHelper.isDebugMode() && premiumHelper.configuration.get(PremiumHelperKeys.PH_ENABLE_CONTRAST_CHECKER)) {
            ContrastChecker().show(activity)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops further ticks from writing to offerSubtitle after the view model is gone.
        countdownTimer?.cancel()
    }

    private var countdownTimer: CountDownTimer? = null

    private fun startCountdown() {
        // Prevents a second timer when offers load again while one is already running.
        if (countdownTimer != null) return

        PremiumHelper.getInstance().preferences.onCountdownStarted()
        // Countdown runs for 24 hours from the stored start time
        val trialEnd =  PremiumHelper.getInstance().offerTimer.countdownStartMillis() + 86_400_000L
        // millisInFuture shrinks with time already spent. For example, a start 2 hours ago gives
        // 79,200,000 ms, and a start more than 24 hours ago gives zero or a negative value.
        countdownTimer = CountdownTimerImpl(
            millisInFuture = trialEnd - System.currentTimeMillis(),
            viewModel = this
        ).start()
    }

    private suspend fun handleOffersLoaded() {
        if (isTrialAvailable() && !isStartLikePro) {
            // CountDownTimer posts its callbacks through a Handler on the creating thread's
            // looper, so the timer is created on the main thread.
            withContext(Dispatchers.Main.immediate) { startCountdown() }
        }
    }

    private class CountdownTimerImpl(millisInFuture: Long, private val viewModel: PremiumViewModel) :
        CountDownTimer(millisInFuture, 1_000) {

        override fun onTick(millisUntilFinished: Long) {
            // The modulo keeps hours within a day. For example, 90,061,000 ms is 25 h 1 min 1 s
            // and is shown as "01:01:01".
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

            viewModel._offers.value = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        }

        override fun onFinish() {
            // Clearing the field first lets the guard in startCountdown allow a new timer after
            // the reload.
            viewModel.countdownTimer = null
            viewModel.reloadOffers()
        }
    }
}
