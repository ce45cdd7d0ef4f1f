/*
 * Shows one hack at a time from the lists in value, starting at value.clickposition, with a title
 * taken from mytitle by value.imageposition. Next and previous buttons step currentinlist through
 * value.counter and value.content within 0..lastvalue. The copy and share buttons act on whatever
 * text is currently displayed. A banner ad loads on open, and the back button goes through an
 * interstitial whose close, or whose absence, starts categorylist and prepares a new ad.
 */
package teltanor.com.prolifehacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import teltanor.com.prolifehacks.Model.value

class hacklist : AppCompatActivity() {
    lateinit var mAdView : AdView
    /**
     * Nullable and filled in onCreate; showInterstitial asserts non-null with !!, which holds once
     * onCreate has run.
     */
    var mInterstitialAd : InterstitialAd? = null
    /**
     * Highest valid index into value.counter, set in onCreate.
     */
    var lastvalue=0
    /**
     * Index of the hack on screen; it begins at value.clickposition and is moved only by next and
     * prev.
     */
    var currentinlist=0

    /**
     * Indexed by value.imageposition; its 50 entries cover positions 0 to 49, with "Spread Love"
     * at 49.
     */
    var mytitle= arrayOf("Survival","Brainy","Daily-life Solutions","Party Hacks","Protect Yourself in a Terrorist Attack","Natural Disasters and Safety Tips","Travel Hacks","Tips for Self Defense","Study Effective Hacks","Flirt Girl Tips","Technology Tricks","Food and Drinks","Health and Fitness","Money Savers","Life Tips","Anger","Animals","Attraction","Obbessive Compulsive Disorders","Body Language and Communication","Biological Facts","Children","Color","Depression","Extroverts","Fear of Phobias","Female","Friendship","Happiness","Health","Human Behaviour","Human Emotions","Hunger and Food","Introverts","Jealousy","Laughter","Left Handed People","Love and RelationShip","Male","Mind","Music","Personality","Psychological Life Hacks","Six Senses","Sleep","Social Media Life","Teenagers","Writting","Extras","Spread Love")


    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hacklist)

        val typeface = Typeface.createFromAsset(applicationContext.assets, "ClearSans-Regular.ttf")
        findViewById<TextView>(R.id.textView).typeface = typeface

        // The first screen pairs counter[clickposition] with value.selectedtext, while prev and next
        // use value.content.
        findViewById<TextView>(R.id.textView).text="#"+ value.counter[value.clickposition]+"\n\n"+value.selectedtext


        mInterstitialAd = newInterstitialAd()
        loadInterstitial()

 // An imageposition that is negative or 50 or more would throw here.
 setTitle(mytitle[value.imageposition])

        mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Example: with 10 entries in value.counter and clickposition 3, lastvalue is 9 and
        // currentinlist starts at 3.
        lastvalue= value.counter.size-1
        currentinlist=value.clickposition

        findViewById<ImageView>(R.id.copybtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the full displayed text, including the "#" counter header and the blank
                // lines.
                val clipData = ClipData.newPlainText("simple text", findViewById<TextView>(R.id.textView).text)

                clipboardManager.setPrimaryClip(clipData)

                Toast.makeText(applicationContext, "Copied Sucess !", Toast.LENGTH_SHORT).show()
            }
        })


        findViewById<ImageView>(R.id.next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // Continuing the example, next moves 3 up to 9 one step at a time; at 9 the check
                // fails and only the toast appears.
                if(currentinlist<lastvalue ){
                    ++currentinlist
                    // Uses value.content, not value.selectedtext, so content must be indexed the
                    // same way as counter.
                    findViewById<TextView>(R.id.textView).text = "#" + value.counter[currentinlist] + "\n\n" + value.content[currentinlist]

                }
                else{
                    Toast.makeText(applicationContext, "It is the Last", Toast.LENGTH_SHORT).show()

                }
            }
        })


        findViewById<ImageView>(R.id.prev).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // Stops at index 0, so currentinlist never goes below it.
                if(currentinlist>=1 ){
                    --currentinlist
                    findViewById<TextView>(R.id.textView).text ="#"+ value.counter[currentinlist]+"\n\n"+ value.content[currentinlist]
                }
                else{
                    Toast.makeText(applicationContext, "It is the First", Toast.LENGTH_SHORT).show()

                }
            }
        })



        findViewById<ImageView>(R.id.sharebtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val share = Intent()
                share.action = Intent.ACTION_SEND
                // The shared text is the displayed hack followed by a blank line and a fixed app
                // footer.
                share.putExtra(Intent.EXTRA_TEXT, (findViewById<TextView>(R.id.textView).text as String) + "\n" +
                        "\n" +
                        "*Pro Life Hacks* \nhttps://goo.gl/example")
                share.type = "text/plain"
                // Started from the activity: a plain application context cannot start activities without a new task
                ContextCompat.startActivity(this@hacklist, share,null)
                        


            }
        })


    }

    private fun newInterstitialAd(): InterstitialAd {
        var interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.admob_interstitial_id)
        interstitialAd.adListener = object: AdListener() {

            override fun onAdFailedToLoad(errorCode : Int) {

            }

            override fun onAdLoaded() {

            }

            // Closing the ad completes the back action by opening categorylist, then prepares a
            // new ad.
            override fun onAdClosed() {

                startActivity(Intent(applicationContext, categorylist::class.java))
                mInterstitialAd = newInterstitialAd()
                loadInterstitial()
            }
        }
        return interstitialAd
    }

    private fun loadInterstitial() {
        val adRequestBuilder = AdRequest.Builder()
        mInterstitialAd?.loadAd(adRequestBuilder.build())
    }

    private fun showInterstitial() {

        // When no ad has loaded yet, categorylist opens straight away instead of waiting.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd?.show()
        } else {
            startActivity(Intent(applicationContext, categorylist::class.java))
            mInterstitialAd = newInterstitialAd()
            loadInterstitial()
        }
    }

    /**
     * super is not called, so back does not finish this activity directly; it leads to
     * categorylist, either at once or after the ad closes.
     */
    override fun onBackPressed() {
        showInterstitial()
    }


}
