/*
 * Feeds a RecyclerView with MyData rows, each showing a title and an image, and turns taps into
 * navigation through shared state in value. Tapping a title stores its text in value.selectedtext
 * and, for a "Spread Love" title, opens a share chooser. Tapping the image stores the row position
 * in value.imageposition and shows an interstitial ad. When the ad closes, or if none is loaded
 * yet, that position decides between sharing and opening categorylist, and a fresh ad is created
 * and loaded.
 */
package teltanor.com.prolifehacks

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import teltanor.com.prolifehacks.Model.MyData
import teltanor.com.prolifehacks.Model.value

class RecyleAdapter(val context: Context, val list: ArrayList<MyData>) : RecyclerView.Adapter<RecyleAdapter.MyViewHolder>() {

    /**
     * First assigned in onBindViewHolder; rows can only be tapped after they are bound, so it is
     * set before showInterstitial reads it.
     */
    lateinit var mInterstitialAd:InterstitialAd

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bindItems(list[position])
        // Overwritten on every bind, so after scrolling it holds whichever row was bound last; the
        // image click sets it again from the tapped row before it is used.
        value.imageposition = position

        // Each bind discards the previous ad and starts loading a new one, so the ad that gets
        // shown belongs to the most recent bind.
        mInterstitialAd = newInterstitialAd()
        loadInterstitial()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val textViewHeader = itemView.findViewById<TextView>(R.id.txvTitle)
            val imageView = itemView.findViewById<ImageView>(R.id.imgShare)

            textViewHeader.typeface = Typeface.createFromAsset(context.assets, "ClearSans-Regular.ttf")

            imageView.setOnClickListener {

                // adapterPosition reflects the row this reused holder currently shows, unlike the
                // position captured at bind time.
                value.imageposition = adapterPosition

                showInterstitial()

            }

            textViewHeader.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {


                    // hacklist reads this value when it opens, to show the first hack.
                    value.selectedtext = textViewHeader.text.toString()
                    // Only titles containing "Spread Love" launch a share; every other title only
                    // updates value.selectedtext.
                    if (value.selectedtext.contains("Spread Love")) {
                        val share = Intent()
                        share.action = Intent.ACTION_SEND
                        share.putExtra(Intent.EXTRA_TEXT, "Awesome Life Hacks....You also check it\nhttps://goo.gl/example")
                        share.type = "text/plain"
                        ContextCompat.startActivity(context, share, null)
                    }
                }
            })

        }

        fun bindItems(data: MyData) {

            // Views are looked up again on each bind rather than kept from init.
            val textViewHeader = itemView.findViewById<TextView>(R.id.txvTitle)
            val imageView = itemView.findViewById<ImageView>(R.id.imgShare)
            textViewHeader.text = data.text
            imageView.setImageBitmap(data.image)

        }
    }

    private fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(context)
        interstitialAd.adUnitId = context.getString(R.string.admob_interstitial_id)
        interstitialAd.adListener = object: AdListener() {

            override fun onAdFailedToLoad(errorCode : Int) {

            }

            override fun onAdLoaded() {

            }

            override fun onAdClosed() {


                // 49 is the last index of hacklist's mytitle, whose entry there is "Spread Love";
                // that position shares the app instead of opening categorylist.
                if (value.imageposition == 49) {

                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    share.putExtra(Intent.EXTRA_TEXT, "Awesome Life Hacks....You also check it" +
                            "https://play.google.com/store/apps/details?id=com.example.indianhistorygk")
                    share.type = "text/plain"
                    ContextCompat.startActivity(context, share,null)

                }
                else{
                    context.startActivity(Intent(context, categorylist::class.java))
                }

                // A new ad replaces the closed one so the next image tap has something to show.
                mInterstitialAd = newInterstitialAd()
                loadInterstitial()
            }
        }
        return interstitialAd
    }

    private fun loadInterstitial() {

        val adRequestBuilder = AdRequest.Builder()
        mInterstitialAd.loadAd(adRequestBuilder.build())
    }

    fun showInterstitial() {
        // If no ad has finished loading, the same routing as onAdClosed runs at once, so the tap
        // is not held up waiting for an ad.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {

            if (value.imageposition==49){
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, "Awesome Life Hacks....You also check it" +
                        "https://play.google.com/store/apps/details?id=com.example.indianhistorygk")
                share.type = "text/plain"
                ContextCompat.startActivity(context, share,null)
            }
            else{
                context.startActivity(Intent(context, categorylist::class.java))
            }
            mInterstitialAd = newInterstitialAd()
            loadInterstitial()
        }
    }
}
