/*
 * Shows the user's orders as two ViewPager pages, machine orders first and trade-station orders
 * second, with a tab row and a year filter. onCreate injects dependencies, creates both fragments,
 * links tab clicks to pages and page changes to updateTabStyle, then builds the year list and the
 * picker. A picked year goes only to the fragment on the current page. showSelectedYear sets the
 * filter label from outside and returns the row that opens the picker.
 */
package com.qualador.ace.module.order

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.qualador.ace.R
import com.qualador.ace.module.order.adapter.FragmentListPagerAdapter
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_user_order.*
import java.util.Calendar
import javax.inject.Inject

/**
 * Fragments obtain their injector through supportFragmentInjector, which hands out the
 * DispatchingAndroidInjector that is filled in onCreate.
 */
class UserOrderActivity : BaseActivity(),
    HasSupportFragmentInjector {

    /**
     * The list order fixes the page indices: 0 is the machine list and 1 is the trade list,
     * matching the tab clicks and the picker's currentItem check.
     */
    private val fragments = mutableListOf<Fragment>()
    lateinit var pagerAdapter: FragmentListPagerAdapter

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var machineOrderFragment: MachineOrderListFragment
    lateinit var tradeOrderFragment: UserOrderListFragment

    private var optionsPicker: OptionsPickerView<String>? = null
    private lateinit var spotList: ArrayList<String>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_order)
        // 注入
        AndroidInjection.inject(this)

        machineOrderFragment = MachineOrderListFragment.create()
        tradeOrderFragment = UserOrderListFragment.newInstance()
        fragments.add(machineOrderFragment)
        fragments.add(tradeOrderFragment)
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        vp_OrderList.adapter = pagerAdapter
        acn_title.title.text = "我的订单"
        acn_title.titleView.setBackgroundColor(resources.getColor(R.color.color_primary))
        // 设置状态栏颜色
        setStatusBarColor(R.color.color_primary)
        acn_title.leftIcon.setImageResource(R.mipmap.icon_back)
        acn_title.leftIcon.setOnClickListener {
            finish()
        }

        ll_Machine.setOnClickListener {
            vp_OrderList.currentItem = 0
        }
        ll_TradeStation.setOnClickListener {
            vp_OrderList.currentItem = 1
        }

        cl_PickTime.setOnClickListener {

        }

        vp_OrderList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }
        })

        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Index 0 means no year filter and every later index holds a year label, so picker indices
        // map straight onto this list.
        spotList = arrayListOf()
        spotList.add("最近两年")

        // With current year Y, the entries run from Y-2 down to 2018 inclusive. If Y-2 is below
        // 2018, the loop adds nothing and only the first entry remains.
        for (l in currentYear - 2 downTo 2018) {
            spotList.add("${l}年")
        }
        // options1 indexes spotList. Index 0 leaves selectYear empty, while an entry such as 2020
        // followed by 年 is cut to its first four characters, 2020, which assumes a four-digit
        // year.
        val lis = OnOptionsSelectListener { options1, options2, options3, _ ->
            tv_SelectTime.text = spotList[options1]
            var selectYear = ""
            if (options1 > 0) {
                val year = spotList[options1]
                selectYear = year.substring(0, 4)
            }
            // Only the fragment on screen receives the year, so the two lists can hold different
            // filters while the label shows only the last pick.
            if (vp_OrderList.currentItem == 0) {
                machineOrderFragment.setYear(selectYear)
            }else{
                tradeOrderFragment.setYear(selectYear)
            }
        }

        val build = OptionsPickerBuilder(this, lis)
        build.setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> })
        build.setSubCalSize(16)
        build.setTitleSize(16)
        build.setTitleColor(-16777216)
        build.setTitleBgColor(-1)
        build.setBgColor(-1)
        build.setContentTextSize(14)
        build.isCenterLabel(false)
        build.setCyclic(false, false, false)
        // This initial index does not last, because showPicker resets the selection to 0 before
        // each display.
        build.setSelectOptions(1, 1, 1)
        build.setOutSideCancelable(true)
        build.isDialog(false)
        build.isRestoreItem(true)

        optionsPicker = build.build()
        optionsPicker?.setPicker(spotList.toList())


        // Replaces the empty listener set earlier, so tapping the row opens the picker.
        cl_PickTime.setOnClickListener {
            showPicker()
        }
    }

    /**
     * An empty year restores the default label; otherwise 年 is appended to the given number.
     */
    fun showSelectedYear(year: String): View {
        if (year.isNotEmpty()) {
            tv_SelectTime.text = year + "年"
        }else{
            tv_SelectTime.text = "最近两年"
        }
        return cl_PickTime
    }

    fun showPicker(){
        optionsPicker?.setSelectOptions(0)
        optionsPicker?.show()
    }

    /**
     * Each when block restyles both tabs for one page, and any other position leaves the tabs
     * unchanged.
     */
    fun updateTabStyle(position: Int) {
        when (position) {
            0 -> {
                tv_Machine.setTextColor(resources.getColor(R.color.color_tint_black))
                tv_Machine.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                view_tab_one.visibility = View.VISIBLE
                view_tab_two.visibility = View.GONE
                tv_TradeStation.setTextColor(resources.getColor(R.color.color_title_gray))
                tv_TradeStation.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
        }
        when (position) {
            1 -> {
                tv_TradeStation.setTextColor(resources.getColor(R.color.color_tint_black))
                tv_TradeStation.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                view_tab_two.visibility = View.VISIBLE
                view_tab_one.visibility = View.GONE
                tv_Machine.setTextColor(resources.getColor(R.color.color_title_gray))
                tv_Machine.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
        }
    }

}
