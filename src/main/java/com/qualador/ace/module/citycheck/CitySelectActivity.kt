/*
 * Lets the user pick a city, either from the fixed CityList or from the device location, and saves
 * the choice in UserPrefs before closing. onCreate builds the title bar and then the city list
 * with a location header. It then observes the view model's location LiveData and starts locating.
 * Each location result updates the header, stores the coordinates and replaces selectedCity with
 * the matching entry or null. Tapping a list row is handled by CityViewHolder.
 */
package com.qualador.ace.module.citycheck

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.ahslib.glide.GlideApp
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar
import com.sellalin.ahslib.ui.widget.AhsSelectCityTopView
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.analytics.CityList
import com.qualador.ace.entiry.CityEntiry
import com.qualador.ace.util.SimpleToast
import com.qualador.core.ui.activity.BaseActivity
import com.baidu.location.BDLocation
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * chooseCity
 */
class CitySelectActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This is scoped to this activity through CitySelectViewModelStoreSupplier and built lazily by
     * the injected factory.
     */
    val citySelectViewModel: CitySelectViewModel by ViewModelLazy(
        CitySelectViewModel::class,
        CitySelectViewModelStoreSupplier(this),
        { viewModelFactory })
    @Inject
    lateinit var appExecutors :AppExecutors
    /**
     * It stays null until a location result matches a CityList entry; while null, tapping the
     * current location shows a toast instead of saving.
     */
    var selectedCity :CityEntiry?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_city)
        AndroidInjection.inject(this)

        // Order matters. setupCityList creates the adapter and header that startLocation and the
        // location observer cast and use.
        setupTitleBar()
        setupCityList()
        observeLocation()
        startLocation()
    }

    /**
     * While locating, the header reads "定位中..." and its own click listener is removed.
     */
    fun startLocation() {
        citySelectViewModel.startLocation()
        val topView = adapter.getHeaderView() as AhsSelectCityTopView

        topView.title.text = "定位中..."
        adapter.getHeaderView()?.setOnClickListener(null)
    }

    lateinit var adapter: CityAdapter


    /**
     * Setup city list.
     */
    fun setupCityList() {
        adapter = CityAdapter(GlideApp.with(this))
        val topView = AhsSelectCityTopView(this)
        topView.title.text = UserPrefs.instance.location
        // selectedCity is read when the tap happens, so it reflects the latest location result.
        topView.selectCurrentLocation.setOnClickListener { v ->

            if(selectedCity==null){
                SimpleToast.showDefaultToast("当前城市未开通")
            }
            else{
                try {
                    UserPrefs.instance.location = selectedCity!!.name
                    UserPrefs.instance.cityCode = selectedCity!!.cityid
                    finish()
                }catch (e: Exception){

                }

            }
        }
        // The button stays disabled until the next location result re-enables it, so further taps
        // cannot start more requests in the meantime.
        topView.reLocationView.setOnClickListener { v ->
            v.isEnabled = false
            startLocation()

        }
        adapter.setHeaderView(topView)

        val cityRecycler = findViewById<RecyclerView>(R.id.city_select_recycler)
        cityRecycler.adapter = adapter
        // Until a location arrives, the header shows the last saved location from UserPrefs.
        adapter.setCities(CityList.cities)
    }

    fun observeLocation() {
        citySelectViewModel.location.observe(this, Observer<BDLocation> { location ->

            location ?: return@Observer
            // This local shadows the property. The property is replaced on every result,
            // so a miss clears the previous selection.
            val selectedCity = CityList.cityWithCode(location.city, location.adCode)
            val topView = adapter.getHeaderView() as AhsSelectCityTopView
            topView.reLocationView.isEnabled = true

            // The coordinates are saved as strings even when no city matches.
            UserPrefs.instance.lat = location.latitude.toString()
            UserPrefs.instance.lng = location.longitude.toString()

            val headerView = adapter.getHeaderView() as AhsSelectCityTopView
            headerView.title.text = location.city

            this.selectedCity = selectedCity

        })
    }

    fun setupTitleBar() {
        findViewById<AhsCommonNavigationBar>(R.id.city_select_title_bar).title.text = "选择城市"
        findViewById<AhsCommonNavigationBar>(R.id.city_select_title_bar).leftIcon.setImageResource(R.drawable.ic_arrow_back)
        findViewById<AhsCommonNavigationBar>(R.id.city_select_title_bar).leftIcon.setOnClickListener { v ->
            finish()
        }
    }
}
