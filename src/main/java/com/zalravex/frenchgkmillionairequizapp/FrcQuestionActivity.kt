/*
 * Runs one game of the quiz. It draws random questions in the chosen language from FrcDBHelper,
 * times each one with FrcCircleTimerView, and asks for confirmation before an answer is revealed;
 * countQuestion picks the prize from the price array. An answer goes through selectRightOption to
 * the answer runnables, which decide what follows. The timer running out calls onTimeEnd, which
 * shows a closing interstitial (Google, then Facebook, then StartApp); the interstitial's
 * dismissal opens gameOverDialog, which finishes the activity with RESULT_OK. Observable
 * properties track the lifelines and dim their buttons. When an ad is watched for a spent
 * lifeline, isFromLifeline makes the shared dismissal path restore that lifeline instead of ending
 * the game.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcCircleTimerView
import com.zalravex.frenchgkmillionairequizapp.util.FrcDBHelper
import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection
import com.zalravex.frenchgkmillionairequizapp.util.FrcLanguage
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager
import com.zalravex.frenchgkmillionairequizapp.util.FrcPriceListAdapter
import com.zalravex.frenchgkmillionairequizapp.util.FrcQuestion
import kotlin.properties.Delegates
import kotlin.random.Random

/**
 * The nullable view fields are filled in onCreate and read by the helper classes of this package,
 * such as the answer runnables through optionRows, so nothing may use them before onCreate has
 * run.
 */
class FrcQuestionActivity : AppCompatActivity() {

    val TAG: String = FrcQuestionActivity::class.java.simpleName

    var circleTimer: FrcCircleTimerView? = null
    /**
     * Set only by _LoadNewQuestion; its ans is the letter A to D that the reveal, the audience
     * poll and phone-a-friend compare against.
     */
    var question: FrcQuestion? = null
    var rlOptionA: RelativeLayout? = null
    var rlOptionB: RelativeLayout? = null
    var rlOptionC: RelativeLayout? = null
    var rlOptionD: RelativeLayout? = null
    var tvOptionA: TextView? = null
    var tvOptionB: TextView? = null
    var tvOptionC: TextView? = null
    var tvOptionD: TextView? = null
    // Questions answered right in this game, so also the index of the current question's prize.
    var countQuestion = 0
    var priceListAdapter: FrcPriceListAdapter? = null
    var activityRoot: View? = null
    /**
     * The price list panel and its visibility flag are shared with the toggle and touch listeners
     * set in onCreate.
     */
    var rlPriceListContainer: View? = null
    var priceListIsVisible = false

    // The lifeline tapped last: 1 audience poll, 2 phone-a-friend, 3 switch, 4 50:50.
    var lifeLineClickedPosition = 0
    // A spent lifeline's button is dimmed; it stays clickable, and a later tap offers an ad.
    var lifeLineAudiencePollAvailable by Delegates.observable(true) { _, _, value -> showLifeLine(R.id.ivAudiencePoll, value) }
    var lifeLinePhoneFriendAvailable by Delegates.observable(true) { _, _, value -> showLifeLine(R.id.ivPhoneFriend, value) }
    var lifeLineSwitchAvailable by Delegates.observable(true) { _, _, value -> showLifeLine(R.id.ivSwitch, value) }
    var lifeLineFiftyFiftyAvailable by Delegates.observable(true) { _, _, value -> showLifeLine(R.id.ivFiftyFifty, value) }

    var startAppAd: StartAppAd? = null
    var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Null until a Google load succeeds, and null again once that ad has shown, so each Google
     * interstitial is shown at most once.
     */
    var googleInterstitialAd: InterstitialAd? = null
    var adLoading: android.app.AlertDialog? = null
    // True while an ad is shown to earn a lifeline: its dismissal then gives the lifeline back
    // instead of ending the game.
    var isFromLifeline = false
    var closeDialogShowing = false
    /**
     * Read by gameOverDialog: when true, the reason is the quit message unless every question was
     * answered.
     */
    var isFromQuit = false

    /**
     * Stays English when the intent carries no "Language" extra.
     */
    private var language = FrcLanguage.ENGLISH
    private lateinit var dbHelper: FrcDBHelper
    /**
     * prices.size is the most questions a game can have: reaching it ends the game as a win.
     */
    private lateinit var prices: Array<String>
    /**
     * Ids shown in this game; they go into the query's NOT IN list so that no question repeats
     * until all have been used.
     */
    private val askedIds = ArrayList<Long>()
    private lateinit var tvQuestion: TextView
    private lateinit var tvPrice: TextView
    // The option chosen for the current question; null until one is.
    private var selectedOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.frcactivity_question)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        language = intent.getStringExtra("Language") ?: FrcLanguage.ENGLISH
        findViewById<TextView>(R.id.tvUserName).text = intent.getStringExtra("userName")
        dbHelper = FrcDBHelper(this)
        prices = resources.getStringArray(R.array.frc_prices)

        tvQuestion = findViewById(R.id.tvQuestion)
        tvPrice = findViewById(R.id.tvPrice)
        circleTimer = findViewById(R.id.circleTimer)
        // The end-of-time hook is set before _LoadNewQuestion starts the first countdown.
        circleTimer!!.onTimeEnd = Runnable { onTimeEnd() }
        rlOptionA = findViewById(R.id.rlOptionA)
        rlOptionB = findViewById(R.id.rlOptionB)
        rlOptionC = findViewById(R.id.rlOptionC)
        rlOptionD = findViewById(R.id.rlOptionD)
        tvOptionA = findViewById(R.id.tvOptionA)
        tvOptionB = findViewById(R.id.tvOptionB)
        tvOptionC = findViewById(R.id.tvOptionC)
        tvOptionD = findViewById(R.id.tvOptionD)
        activityRoot = findViewById(R.id.activityRoot)
        rlPriceListContainer = findViewById(R.id.rlPriceListContainer)
        priceListAdapter = FrcPriceListAdapter(this, prices)
        findViewById<ListView>(R.id.lvPriceList).adapter = priceListAdapter

        findViewById<View>(R.id.ivExit).setOnClickListener(ExitClickListener(this))
        findViewById<View>(R.id.ivPriceList).setOnClickListener(PriceListToggleListener(this))
        activityRoot!!.setOnTouchListener(PriceListTouchListener(this))
        rlOptionA!!.setOnClickListener(optionClickListener("A"))
        rlOptionB!!.setOnClickListener(optionClickListener("B"))
        rlOptionC!!.setOnClickListener(optionClickListener("C"))
        rlOptionD!!.setOnClickListener(OptionDClickListener(this))
        findViewById<View>(R.id.ivFiftyFifty).setOnClickListener(LifeLineClickListener(this))
        findViewById<View>(R.id.ivAudiencePoll).setOnClickListener(AudiencePollClickListener(this))
        findViewById<View>(R.id.ivPhoneFriend).setOnClickListener(PhoneAFriendClickListener(this))
        findViewById<View>(R.id.ivSwitch).setOnClickListener(SwitchQuestionClickListener(this))

        // Interstitial ads
        facebookInterstitialAd = com.facebook.ads.InterstitialAd(this, FrcAdsId.singleton.fbInterstitialAdId)
        startAppAd = StartAppAd(this)
        // The Facebook ad object already exists here, because a failed Google load falls back to
        // loadFacebookInterstitial, which dereferences it.
        loadGoogleInterstitial()

        // Runs last because it needs the views, prices and timer set above; it also starts the
        // first countdown.
        _LoadNewQuestion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the database that getRandomQuestion opened through readableDatabase.
        dbHelper.close()
    }

    // Options A to C ask the same way as OptionDClickListener does for D.
    private fun optionClickListener(option: String) = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Blocks the rows while the question is asked so a second tap cannot open another
            // dialog; the timer keeps running meanwhile.
            disableClick(true, view.id)
            askForConfirmationDialog(
                "Are You Sure You Want To Select Option $option ?",
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Stops the countdown before the reveal so that the time cannot end the
                        // game while the colours show.
                        circleTimer!!.pauseTimer()
                        selectRightOption(option)
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // No frees the rows again, except the ones 50:50 emptied.
                        disableClick(false, 0)
                    }
                })
        }
    }

    /**
     * The A to D order matches optionTexts and the letter index OptionBAnswerRunnable uses to find
     * a row.
     */
    internal fun optionRows() = listOf(rlOptionA!!, rlOptionB!!, rlOptionC!!, rlOptionD!!)

    private fun optionTexts() = listOf(tvOptionA!!, tvOptionB!!, tvOptionC!!, tvOptionD!!)

    /**
     * The observable delegates call this on every assignment, including repeated ones; the initial
     * true is not an assignment, so the buttons start with the layout's alpha.
     */
    private fun showLifeLine(id: Int, available: Boolean) {
        findViewById<View>(id).alpha = if (available) 1f else 0.4f
    }

    /**
     * Blocks (or frees) the option rows while an answer is asked; the rows 50:50 removed ("-") stay
     * blocked. id is the tapped row's; every row is handled alike.
     */
    fun disableClick(disable: Boolean, id: Int) {
        for ((row, text) in optionRows().zip(optionTexts())) {
            // For example, with disable false a row whose text is "-" stays disabled; with disable
            // true every row is disabled.
            row.isEnabled = !disable && text.text != "-"
        }
    }

    fun selectRightOption(option: String) {
        // Set before the reveal so that gameOverDialog can tell a wrong answer from the time
        // running out.
        selectedOption = option
        // Posting lets the dialog's click finish first; C and D share the B runnable's reveal.
        val handler = Handler(Looper.getMainLooper())
        when (option) {
            "A" -> handler.post(OptionAAnswerRunnable(this))
            "B" -> handler.post(OptionBAnswerRunnable(this))
            else -> handler.post { OptionBAnswerRunnable(this).reveal(option) }
        }
    }

    fun _LoadNewQuestion() {
        // Switches use questions up too: once all were asked, any but the current one comes again.
        question = dbHelper.getRandomQuestion(language, askedIds)
            ?: dbHelper.getRandomQuestion(language, listOf(question!!.id))
        // Added even when it repeats; duplicate ids in NOT IN are harmless.
        askedIds.add(question!!.id)
        selectedOption = null
        tvQuestion.text = question!!.question
        val options = listOf(question!!.optionA, question!!.optionB, question!!.optionC, question!!.optionD)
        for ((i, row) in optionRows().withIndex()) {
            // Clears the green and red of the last reveal and the rows' disabled state, including
            // the rows 50:50 emptied.
            row.setBackgroundResource(R.drawable.gkqoption_button)
            row.isEnabled = true
            // For i = 2 this writes "C: " and the third option.
            optionTexts()[i].text = "${"ABCD"[i]}: ${options[i]}"
        }
        // With countQuestion 0 this shows "Question 1 for" and prices[0].
        tvPrice.text = "Question ${countQuestion + 1} for ${prices[countQuestion]}"
        // The countdown goes back to full and runs.
        circleTimer!!.reset()
    }

    /**
     * Needs countQuestion of at least 1: with 2 it shows prices[1] as won and prices[2] as next.
     */
    fun showNextQuestionDialog(next: View.OnClickListener) {
        // After the last prize there is no next question: the game ends, won.
        if (countQuestion == prices.size) return gameOverDialog()
        showDialog(
            "Right Answer!",
            "You have won ${prices[countQuestion - 1]}.\nThe next question is for ${prices[countQuestion]}.",
            "Next" to next
        )
    }

    // The game ends by a wrong answer or the time: the closing ad, then the game-over dialog.
    fun onTimeEnd() {
        // Blocks every row so no answer can be chosen after the end.
        disableClick(true, 0)
        _showAdOnClose()
    }

    fun gameOverDialog() {
        // Stops the countdown so no tick reaches onTimeEnd while the dialog is open.
        circleTimer!!.pauseTimer()
        // The order of the cases matters: a full win comes before quitting, and quitting before a
        // wrong answer.
        val reason = when {
            countQuestion == prices.size -> "You answered every question!"
            isFromQuit -> "You quit the game."
            selectedOption != null -> "Wrong answer!"
            else -> "Time is up!"
        }
        // With countQuestion 3 the prize shown is prices[2].
        val won = if (countQuestion == 0) getString(R.string.frc_prize_none) else prices[countQuestion - 1]
        if (FrcPrefManager.getInstance(this).sound) {
            val endGame = MediaPlayer.create(this, R.raw.gkqgame_over)
            // The player is released once the sound has finished.
            endGame.setOnCompletionListener(ReleaseOnCompletionListener(endGame))
            endGame.start()
        }
        showDialog("Game Over", "$reason\nYou won $won", "Back to Menu" to View.OnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    /**
     * A two-button question titled with the app name.
     */
    fun askForConfirmationDialog(msg: String, yes: View.OnClickListener, no: View.OnClickListener) =
        showDialog(getString(R.string.app_name), msg, "Yes" to yes, "No" to no)

    // The audience poll's fallback passes no "No" listener: No then just lets the time run on.
    fun askForConfirmationDialogAd(
        msg: String,
        yes: View.OnClickListener,
        no: View.OnClickListener = View.OnClickListener { circleTimer!!.resumeTimer() }
    ) = showDialog("Watch Ad", msg, "Yes" to yes, "No" to no)

    fun showAudiencePoll(okListener: View.OnClickListener) {
        // The right option gets 40 to 70 %, the rest is split at random among the other three.
        val right = 40 + Random.nextInt(31)
        val first = Random.nextInt(101 - right)
        val second = Random.nextInt(101 - right - first)
        // Shuffling means the first and widest draw does not always go to the same letter.
        val others = mutableListOf(first, second, 100 - right - first - second).apply { shuffle() }
        // The letters are walked in order: the right one shows right, and each other one takes the
        // next shuffled share.
        val poll = "ABCD".map { "$it: ${if (it.toString() == question!!.ans) right else others.removeAt(0)}%" }
        showDialog("Audience Poll", poll.joinToString("\n"), "OK" to okListener)
    }

    fun _showPhoneFriendDialog(okListener: View.OnClickListener) {
        showDialog("Phone-a-Friend", "Your friend thinks the answer is ${question!!.ans}", "OK" to okListener)
    }

    /**
     * A non-cancelable dialog; each button closes it and hands the tapped button to the helpers'
     * View.OnClickListener.
     */
    private fun showDialog(
        title: String,
        msg: String,
        yes: Pair<String, View.OnClickListener>,
        no: Pair<String, View.OnClickListener>? = null
    ) {
        // The buttons get null listeners and are wired after show(), because getButton only
        // returns them once the dialog is shown; the replacement also drops the automatic close,
        // so each handler dismisses the dialog itself.
        val builder = AlertDialog.Builder(this).setTitle(title).setMessage(msg).setCancelable(false)
            .setPositiveButton(yes.first, null)
        if (no != null) builder.setNegativeButton(no.first, null)
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Dismisses first so that a dialog opened by the handler is not the one closed.
            dialog.dismiss()
            yes.second.onClick(it)
        }
        if (no != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            dialog.dismiss()
            no.second.onClick(it)
        }
    }

    // Makes the lifeline an ad was watched for usable again; the question goes on.
    fun activateLifeLine() {
        // A position of 0 or any unknown value restores nothing, but the timer still resumes.
        when (lifeLineClickedPosition) {
            1 -> lifeLineAudiencePollAvailable = true
            2 -> lifeLinePhoneFriendAvailable = true
            3 -> lifeLineSwitchAvailable = true
            4 -> lifeLineFiftyFiftyAvailable = true
        }
        circleTimer!!.resumeTimer()
    }

    fun showToastToUser() {
        Toast.makeText(this, "The life line is available again, use it now!", Toast.LENGTH_LONG).show()
    }

    // What an ad's dismissal does: a lifeline's ad gives the lifeline back, the closing ad ends the game.
    private fun onAdDismissed() {
        if (isFromLifeline) {
            activateLifeLine()
            // The shown Google ad was cleared when it appeared, so a new one is loaded for the
            // next ad.
            loadGoogleInterstitial()
            showToastToUser()
        } else {
            gameOverDialog()
        }
    }

    // The closing ad in the order Google, Facebook, StartApp; once it is gone, or if none shows,
    // the game-over dialog.
    fun _showAdOnClose() {
        circleTimer!!.pauseTimer()
        // Cleared so that this ad's dismissal ends the game rather than restoring a lifeline.
        isFromLifeline = false
        if (googleInterstitialAd != null) {
            googleInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onAdDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    // A Google ad that cannot show ends the game at once.
                    gameOverDialog()
                }

                override fun onAdShowedFullScreenContent() {
                    // Cleared on show so that the same ad is never shown twice.
                    googleInterstitialAd = null
                }
            }
            googleInterstitialAd!!.show(this)
        } else if (facebookInterstitialAd!!.isAdLoaded) {
            facebookInterstitialAd!!.show()
        } else {
            // StartApp comes last; whether it is hidden or never displayed, the game-over dialog
            // follows.
            startAppAd!!.showAd(object : AdDisplayListener {
                override fun adHidden(ad: com.startapp.sdk.adsbase.Ad) {
                    gameOverDialog()
                }

                override fun adNotDisplayed(ad: com.startapp.sdk.adsbase.Ad) {
                    gameOverDialog()
                }

                override fun adDisplayed(ad: com.startapp.sdk.adsbase.Ad) {}

                override fun adClicked(ad: com.startapp.sdk.adsbase.Ad) {}
            })
        }
    }

    fun loadGoogleInterstitial() {
        // Building the object starts the connection check; OnComplete runs later on the main
        // thread.
        object : FrcInternetConnection() {
            override fun OnComplete(isInternetAvailable: Boolean) {
                if (isInternetAvailable) {
                    // A failed Google load requests the Facebook interstitial instead.
                    FrcAdsId.singleton.googleAdMobInterstitialId?.let {
                        InterstitialAd.load(this@FrcQuestionActivity, it, AdRequest.Builder().build(),
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    Log.d(TAG, adError.message)
                                    googleInterstitialAd = null
                                    loadFacebookInterstitial()
                                }

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    googleInterstitialAd = interstitialAd
                                }
                            })
                    }
                } else {
                    // The sheet cannot be dismissed; its retry recreates this activity, which runs
                    // onCreate again.
                    val bottomSheet = FrcInternetBottomSheetDialog.getInstance()
                    bottomSheet.isCancelable = false
                    bottomSheet.show(supportFragmentManager, "Dialog")
                }
            }
        }
    }

    private fun loadFacebookInterstitial() {
        val interstitialAdConfig = facebookInterstitialAd!!.buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {}

                override fun onInterstitialDismissed(ad: Ad) {
                    onAdDismissed()
                }

                // Only logged: isAdLoaded stays false, so _showAdOnClose falls through to
                // StartApp.
                override fun onError(ad: Ad, adError: AdError) {
                    Log.e(TAG, "Facebook Interstitial ad failed to load: " + adError.getErrorMessage())
                }

                override fun onAdLoaded(ad: Ad) {}

                override fun onAdClicked(ad: Ad) {}

                override fun onLoggingImpression(ad: Ad) {}
            }).build()
        facebookInterstitialAd!!.loadAd(interstitialAdConfig)
    }
}
