/*
 * Holds one row of the city list. bind stores the city and shows its name, and tapping the row
 * writes that city's name and code to UserPrefs, then finishes the host. The context must be an
 * Activity; create passes the parent's context. An unbound row saves "上海" with code "3101".
 */
package com.qualador.ace.module.citycheck

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.ahslib.glide.GlideRequests
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.entiry.CityEntiry

class CityViewHolder(context: Context, view: View, glide: GlideRequests) : RecyclerView.ViewHolder(view) {

    private val cityNameView: TextView = view.findViewById(R.id.city_name)
    private var city: CityEntiry? = null

    init {
        // city is read when the tap happens, so a recycled holder saves whichever city was bound
        // last.
        view.setOnClickListener { v ->
            UserPrefs.instance.location = if (city == null) "上海" else city!!.name
            UserPrefs.instance.cityCode = if (city == null) "3101" else city!!.cityid
            (context as Activity).finish()
        }
    }

    fun bind(city: CityEntiry?) {
        this.city = city
        cityNameView.text = this.city?.name
    }


    companion object FACTORY {
        fun create(parent: ViewGroup, glide: GlideRequests): CityViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return CityViewHolder(
                parent.context,
                view,
                glide
            )
        }
    }
}
