/*
 * Shows a list of ten fixed languages with the current one preselected, and saves the chosen code
 * under key_cur_language. The activity owns a LanguageOptionsAdapter that starts empty. onCreate
 * fills it once from the languages array after marking the match for the stored or device
 * language. Tapping a row only moves the selected flag between models in the adapter. The locale
 * is applied and stored only when ivStart is pressed, which then closes the screen or opens Home
 * depending on KEY_ACTION_FROM.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirarex.vpn.base.BaseActivity
import prefs.Prefs
import com.bridazo.booster.fast.speedy.phone.smooth.R
import databinding.ActivityLanguageOptionsBinding
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.LangNativeAdView
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity
import com.tencent.mmkv.MMKV
import language.LanguageModel
import language.LanguageViewModel
import logger.LogUtil
import java.util.Locale

class LanguageOptionsActivity : BaseActivity(R.layout.activity_language_options) {

    private lateinit var binding: ActivityLanguageOptionsBinding
    /**
     * Starts with an empty list. It receives the language models through setNewData at the end of
     * onCreate, and the start button reads the current selection back from it.
     */
    private val adapter: LanguageOptionsAdapter = LanguageOptionsAdapter(ArrayList())
    /**
     * Holds the launch source for the start button's click handler. A missing extra counts as
     * settings.
     */
    private var actionFrom = KEY_ACTION_FROM_SETTINGS

    private val viewModel by viewModels<LanguageViewModel>()

    companion object {
        const val KEY_ACTION_FROM = "key_action_from"
        const val KEY_ACTION_FROM_SETTINGS = "action_from_settings"
    }

    /**
     * The body is empty, so system back does nothing. The screen is left only through ivBack or
     * ivStart.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLanguageOptionsBinding.bind(layoutInflater.inflate(R.layout.activity_language_options, null, false))
        setContentView(binding.root)

        // Opened from settings: show the back button as well as the start button; otherwise only the start button
        val actionFrom = intent?.getStringExtra(KEY_ACTION_FROM) ?: KEY_ACTION_FROM_SETTINGS
        this.actionFrom = actionFrom
        if (actionFrom == KEY_ACTION_FROM_SETTINGS) {
            binding.ivBack.visibility = View.VISIBLE
        } else {
            binding.ivBack.visibility = View.GONE
            binding.ivStart.visibility = View.VISIBLE
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        val mLayoutManager = LinearLayoutManager(this)
        val languageRv = binding.recyclerView
        languageRv.layoutManager = mLayoutManager
        languageRv.itemAnimator = DefaultItemAnimator()
        languageRv.adapter = adapter
        // Exactly one model ends up selected. For example, tapping position 2 sets item 2 to
        // selected with priority 1000 and clears every other item to unselected with priority 0.
        // Priority affects ordering only in the sort during onCreate, so rows do not move after a
        // tap.
        adapter.setOnItemClickListener { _, _, position ->
            val size = (adapter.data).size
            for (index in 0 until size) {
                if (adapter.getItem(index) == null) continue
                adapter.getItem(index)!!.selected = (index == position)
                adapter.getItem(index)!!.priority = if (index == position)
                    1000 else 0
            }
            adapter.notifyDataSetChanged()
        }

        /**
         * Language source
         */
        val languages = arrayOf(
            LanguageModel(getString(R.string.lang_en_us), "en-US", "US",R.drawable.ic_language_flag_united_states),
            LanguageModel(getString(R.string.lang_en_us), "en", "GB",R.drawable.ic_language_flag_england),
            LanguageModel(getString(R.string.lang_ar), "ar", "SA",R.drawable.ic_language_flag_arabic),
            LanguageModel(getString(R.string.lang_es), "es", "ES",R.drawable.ic_language_flag_spain),
            LanguageModel(getString(R.string.lang_fa), "fa", "IR",R.drawable.ic_language_flag_iran),
            LanguageModel(getString(R.string.lang_fr), "fr", "FR",R.drawable.ic_language_flag_france),
            LanguageModel(getString(R.string.lang_in), "in", "ID",R.drawable.ic_language_flag_indonesia),
            LanguageModel(getString(R.string.lang_ms), "ms", "MY",R.drawable.ic_language_flag_malaysia),
            LanguageModel(getString(R.string.lang_ru), "ru", "RU",R.drawable.ic_language_flag_russian),
            LanguageModel(getString(R.string.lang_tr), "tr", "TR",R.drawable.ic_language_flag_turkey)
        )

        var languageList = languages.toMutableList()
        val defaultLanguage = Locale.getDefault().language
        LogUtil.d("device default lang = $defaultLanguage")
        // If nothing is stored, the device language is used. For example, a device reporting "en"
        // matches the "en"/GB entry rather than "en-US".
        val curLanguage: String = Prefs.getStringFromMKV("key_cur_language", defaultLanguage)
        var isMatching = false
        languageList.forEach {
            // "in" and "id" are both codes for Indonesian
            var lCode = it.code
            if (lCode == "in") {
                lCode = "id"
            } else if (lCode == "id") {
                lCode = "in"
            }
            // Matching compares the stored value with the code itself and with its Indonesian
            // alias. For example, a stored "id" matches the entry whose code is "in".
            if (it.code == curLanguage || lCode == curLanguage) {
                it.selected = true
                it.priority = 1000
                isMatching = true
            }
        }
        // With no match, the first entry (en-US) is selected and the order stays as declared. With
        // a match, the stable descending sort moves the single priority-1000 entry to the top and
        // keeps the rest in their original order.
        if (!isMatching) {
            val itemModel = languageList[0]
            itemModel.selected = true
        } else {
            languageList.sortByDescending { it.priority }
        }
        adapter.setNewData(languageList)

        binding.ivStart.setOnClickListener {
            // If no model is selected, the apply block is skipped and nothing happens.
            val selectedLanguage = adapter.data.firstOrNull { language -> language.selected }
            selectedLanguage?.apply {
                // The JVM default locale changes and the choice is stored for the next visit. When
                // opened from settings the screen then closes; otherwise Home follows.
                Locale.setDefault(Locale(code, country))
                MMKV.defaultMMKV().encode("key_cur_language", code)
                if (actionFrom == KEY_ACTION_FROM_SETTINGS) {
                    finish()
                } else {
                    HomeActivity.start(this@LanguageOptionsActivity)
                    finish()
                }
            }
        }

        binding.nativeAdView.setOnAdsCallback(object : LangNativeAdView.AdsCallback {
        })
    }

    override fun onSetupComplete() {

    }
}
