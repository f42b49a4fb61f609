package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.c_2
import app.language.LanguageConfig
import app.language.PreferenceKeys
import language.LocaleCodes
import jaltelor.led.scroller.ledbanner.R
import model.LanguageItem
import java.util.Locale

class LanguageListView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    @JvmField
    val languageAdapter: LanguageAdapter

    init {
        c_2.g("", "")
        languageAdapter = LanguageAdapter(context)
        setAdapter(languageAdapter)
        this.layoutManager = LinearLayoutManager(context)
    }

    fun setLanguageList(data: ArrayList<LanguageConfig>) {
        c_2.g("", "")
        val list = ArrayList<LanguageItem>()
        var count = 0
        val size = data.size
        while (count < size) {
            list.add(LanguageItem(count, data[count]))
            count++
        }
        c_2.g("", "")
        val appLang = AppUtils.applySavedLanguage(context)
        // Find the entry for the current locale; for Chinese the variant depends on a string resource or the country
        val languageEntity: LanguageItem? = if (appLang == -1) {
            list.firstOrNull {
                val current = PreferenceKeys.currentLocale
                if (current.language == c_2.g("", "")) {
                    if (context.getString(R.string.language_locale_marker) == c_2.g("", "")) {
                        it.language.locale == Locale.SIMPLIFIED_CHINESE
                    } else {
                        it.language.locale == Locale.TRADITIONAL_CHINESE
                    }
                } else {
                    it.language.locale.language == current.language
                }
            } ?: list.firstOrNull { it.language.locale.language == PreferenceKeys.ENGLISH.locale.language }
        } else {
            list.firstOrNull { item ->
                var languageMatches = false
                val locale = item.language.locale
                if (locale.language == PreferenceKeys.currentLocale.language) {
                    languageMatches = true
                }
                var countryMatches = false
                val countryLocale = item.language.locale
                if (countryLocale.country == PreferenceKeys.currentLocale.country) {
                    countryMatches = true
                }
                val current = PreferenceKeys.currentLocale
                if (current.language == c_2.g("", "")) {
                    languageMatches && countryMatches
                } else {
                    languageMatches
                }
            }
        }
        if (languageEntity != null) {
            list.remove(languageEntity)
            list.add(0, languageEntity)
        }
        val locale = languageEntity?.language?.locale
        val adapter = languageAdapter
        c_2.g("", "")
        if (locale != null) {
            adapter.selectedLocale = locale
            val index = list.indexOfFirst { it.language.locale == locale }
            adapter.selectedIndex = if (index != -1) list[index].index else 0
        }
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun getAdapter(): LanguageAdapter = languageAdapter

    fun setOnItemClickListener(listener: OnItemClickListener) {
        c_2.g("", "")
        languageAdapter.listener = listener
    }

    class LanguageAdapter(
        @JvmField val context: Context,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        init {
            c_2.g("", "")
        }

        @JvmField
        var listener: OnItemClickListener? = null

        @JvmField
        var selectedIndex = 0

        @JvmField
        val items = ArrayList<LanguageItem>()

        @JvmField
        var selectedLocale: Locale = PreferenceKeys.currentLocale

        fun handleClick(view: View) {
            c_2.g("", "")
            try {
                val tag = view.tag
                c_2.g("", "")
                val item = tag as LanguageItem
                listener?.onItemClick(item.index, item.language.locale)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            c_2.g("", "")
            val view = LayoutInflater.from(parent.context).inflate(R.layout.languange_list_item, parent, false)
            c_2.g("", "")
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as LanguageViewHolder
            c_2.g("", "")
            val item = items[position]
            c_2.g("", "")
            val languageData = item.language
            vh.nameView.text = languageData.name
            val languageCode = languageData.code
            val code = languageCode.lowercase(Locale.ROOT)
            c_2.g("", "")
            val selectedCode = LocaleCodes.toCode(this.selectedLocale).lowercase(Locale.ROOT)
            c_2.g("", "")
            val isSelected = code == selectedCode
            val backgroundRes = if (isSelected) {
                R.drawable.ripple_guide_item_select
            } else {
                R.drawable.ripple_guide_item
            }
            vh.backgroundView.setBackgroundResource(backgroundRes)
            c_2.g("", "")
            val iconRes = when (languageCode) {
                PreferenceKeys.ENGLISH.code -> R.drawable.img_flag_en

                PreferenceKeys.MALAY.code -> R.drawable.img_flag_my
                PreferenceKeys.INDONESIAN.code -> R.drawable.img_flag_in_id
                PreferenceKeys.PORTUGUESE.code -> R.drawable.img_flag_pt
                PreferenceKeys.SPANISH.code -> R.drawable.img_flag_es
                PreferenceKeys.ARABIC.code -> R.drawable.img_flag_ar
                PreferenceKeys.VIETNAMESE.code -> R.drawable.img_flag_vi
                PreferenceKeys.THAI.code -> R.drawable.img_flag_th
                PreferenceKeys.JAPANESE.code -> R.drawable.img_flag_ja
                PreferenceKeys.KOREAN.code -> R.drawable.img_flag_ko
                PreferenceKeys.GERMAN.code -> R.drawable.img_flag_de
                PreferenceKeys.FRENCH.code -> R.drawable.img_flag_fr
                PreferenceKeys.ITALIAN.code -> R.drawable.img_flag_it
                PreferenceKeys.DUTCH.code -> R.drawable.img_flag_nl
                PreferenceKeys.FILIPINO.code -> R.drawable.img_flag_fil
                PreferenceKeys.CHINESE_TRADITIONAL.code, PreferenceKeys.CHINESE_SIMPLIFIED.code -> R.drawable.img_flag_zh_cn

                else -> R.drawable.img_flag_en
            }
            vh.countryIconView.setImageResource(iconRes)
            vh.itemView.tag = item
            vh.itemView.setOnClickListener(this@LanguageAdapter)
        }

        override fun onClick(v: View?) {
            if (v != null && AppUtils.isThrottleExpired(v)) {
                handleClick(v)
            }
        }

        public class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            init {
                c_2.g("", "")
            }

            @JvmField
            val nameView: TextView = itemView.findViewById(R.id.nameView)

            @JvmField
            val backgroundView: View = itemView.findViewById(R.id.cl_bg)

            @JvmField
            val countryIconView: ImageView = itemView.findViewById(R.id.countryIconView)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int, locale: Locale)
    }
}
