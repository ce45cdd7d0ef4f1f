/*
 * Drives the whole app in Robolectric, starting from the activity the manifest marks as launcher,
 * then going from dashboard tiles to categorylist, from its rows to hacklist, and back again. Each
 * step is a click, then follow(), which takes the intent the app just started and builds that
 * activity from it. started() removes intents from the shadow application's queue one at a time,
 * so the order of these calls matters. The activities share state through Model.value, which the
 * tests read after navigating. Here InterstitialAd never reports a loaded ad.
 */
package teltanor.com.prolifehacks

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyTypeface
import org.robolectric.shadows.ShadowToast
import teltanor.com.prolifehacks.Model.value

/** Every job from the launcher's start, MainActivity, with the ad service offline (the stand-in in stubs/). */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks queued on the main looper, such as RecyclerView layout and dialog button
     * handlers, so that assertions see their effects.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the manifest's launcher activity as a phone's launcher does. */
    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        idle()
        // The cast fails the test if the launcher activity is not MainActivity.
        return activity as MainActivity
    }

    /**
     * Returns null when nothing was started. Each call removes one intent from the queue, so a
     * second call returns the next intent.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Starts the activity that the app last asked for, checking that it is [T]. */
    private inline fun <reified T : Activity> follow(): T {
        // The !! fails the test when the last action started no activity.
        val intent = started()!!
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    private fun tile(main: MainActivity, position: Int): View {
        val grid = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // grid scrolls and idles first.
        grid.scrollToPosition(position)
        idle()
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openCategory(position: Int): categorylist {
        tile(launch(), position).findViewById<ImageView>(R.id.imgShare).performClick()
        return follow()
    }

    private fun openHack(category: Int, row: Int): hacklist {
        val list = openCategory(category).findViewById<ListView>(R.id.listView)
        // A freshly inflated row is passed in, and performItemClick calls the list's
        // OnItemClickListener with this position.
        list.performItemClick(list.adapter.getView(row, null, list), row, 0)
        return follow()
    }

    private fun shown(reader: hacklist) = reader.findViewById<TextView>(R.id.textView).text.toString()

    @Test
    fun dashboard() {
        val main = launch()
        assertEquals("Dashboard", main.title)
        // The dashboard grid is expected to have two columns.
        assertEquals(2, (main.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as GridLayoutManager).spanCount)
        val names = (0 until 50).map { position ->
            val tile = tile(main, position)
            val title = tile.findViewById<TextView>(R.id.txvTitle)
            assertEquals("ClearSans-Regular.ttf", Shadow.extract<ShadowLegacyTypeface>(title.typeface).fontDescription.familyName)
            assertTrue(tile.findViewById<ImageView>(R.id.imgShare).drawable != null)
            title.text.toString()
        }
        // hacklist is constructed without any lifecycle, only to read its mytitle array for the
        // expected tile order.
        assertEquals(hacklist().mytitle.toList(), names)
        println(main.title)
        names.forEach { println(it) }
    }

    @Test
    fun tileIconOpensItsCategoryAndSpreadLoveShares() {
        val main = launch()
        tile(main, 3).findViewById<ImageView>(R.id.imgShare).performClick()
        follow<categorylist>()
        assertEquals(app.resources.getStringArray(R.array.hacks3).toList(), value.content.toList())
        // The ad service closing a shown ad goes on the same way.
        tile(main, 5).findViewById<ImageView>(R.id.imgShare).performClick()
        // With no loaded ad, the tile click starts categorylist at once. Dropping that intent lets
        // the next follow() check the one that onAdClosed starts.
        started()
        (main.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as RecyleAdapter).mInterstitialAd.adListener!!.onAdClosed()
        follow<categorylist>()
        assertEquals(app.resources.getStringArray(R.array.hacks5).toList(), value.content.toList())
        tile(main, 49).findViewById<ImageView>(R.id.imgShare).performClick()
        val share = started()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
    }

    @Test
    fun spreadLoveTitleSharesOtherTitlesAreKept() {
        val main = launch()
        tile(main, 1).findViewById<TextView>(R.id.txvTitle).performClick()
        assertEquals("Brainy", value.selectedtext)
        // A title click on a tile other than 49 only records its text and starts nothing.
        assertNull(started())
        tile(main, 49).findViewById<TextView>(R.id.txvTitle).performClick()
        val share = started()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Awesome Life Hacks"))
    }

    @Test
    fun gridClickToastsTheKeptTitle() {
        val main = launch()
        tile(main, 2).findViewById<TextView>(R.id.txvTitle).performClick()
        // The expected toast is the text that the earlier title click stored in
        // value.selectedtext.
        main.findViewById<RecyclerView>(R.id.mRecyclerView).performClick()
        assertEquals("Daily-life Solutions", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyMenuOpensThePolicy() {
        val main = launch()
        assertTrue(shadowOf(main).clickMenuItem(R.id.privacy))
        val browse = started()!!
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertTrue(browse.data.toString().endsWith("privacy-policy.html"))
    }

    @Test
    fun backAsksForARating() {
        val main = launch()
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, started()!!.action)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun categoryListsNumberedHacks() {
        val list = openCategory(7).findViewById<ListView>(R.id.listView)
        val hacks = app.resources.getStringArray(R.array.hacks7)
        assertEquals(hacks.size, list.adapter.count)
        val row = list.adapter.getView(1, null, list)
        // Row numbers are one-based, so row 1 shows "2" beside hacks7[1].
        assertEquals("2", row.findViewById<TextView>(R.id.counter).text.toString())
        assertEquals(hacks[1], row.findViewById<TextView>(R.id.content).text.toString())
        assertEquals(hacks.size, value.counter.size)
    }

    @Test
    fun rowOpensTheHack() {
        val reader = openHack(10, 1)
        assertEquals(1, value.clickposition)
        // The reader text is "#" plus clickposition + 1, a blank line, then the hack. Row 1 of
        // hacks10 gives "#2".
        assertEquals("#2\n\n" + app.resources.getStringArray(R.array.hacks10)[1], shown(reader))
    }

    @Test
    fun backFromTheListReturnsToTheDashboard() {
        val list = openCategory(4)
        list.onBackPressed()
        val back = started()!!
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // The test requires CLEAR_TOP so the dashboard is reached instead of a new copy stacking
        // on the list.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(list.isFinishing)
    }

    @Test
    fun readerShowsTheHackUnderItsCategory() {
        val reader = openHack(2, 0)
        assertEquals("Daily-life Solutions", reader.title)
        assertEquals("#1\n\n" + app.resources.getStringArray(R.array.hacks2)[0], shown(reader))
        assertTrue(reader.findViewById<View>(R.id.adView) is AdView)
    }

    @Test
    fun nextAndPrevStopAtTheEnds() {
        val reader = openHack(12, 0)
        val hacks = app.resources.getStringArray(R.array.hacks12)
        // Starting at index 0, size − 1 clicks reach the last hack. With ten hacks, nine clicks
        // show "#10".
        for (i in 1 until hacks.size) reader.findViewById<View>(R.id.next).performClick()
        assertEquals("#${hacks.size}\n\n" + hacks.last(), shown(reader))
        // Clicking next past the end keeps the last hack and only shows a toast. Prev at the start
        // below does the same.
        reader.findViewById<View>(R.id.next).performClick()
        assertEquals("It is the Last", ShadowToast.getTextOfLatestToast())
        for (i in 1 until hacks.size) reader.findViewById<View>(R.id.prev).performClick()
        assertEquals("#1\n\n" + hacks[0], shown(reader))
        reader.findViewById<View>(R.id.prev).performClick()
        assertEquals("It is the First", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyPutsTheHackOnTheClipboard() {
        val reader = openHack(0, 1)
        reader.findViewById<View>(R.id.copybtn).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds exactly the displayed text, including the "#n" header.
        assertEquals(shown(reader), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied Sucess !", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheHack() {
        val reader = openHack(0, 0)
        reader.findViewById<View>(R.id.sharebtn).performClick()
        val share = started()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The shared text is the displayed hack, a blank line, then more text that the test does
        // not check.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(shown(reader) + "\n\n"))
    }

    @Test
    fun backFromTheReaderOpensTheList() {
        val reader = openHack(6, 0)
        reader.onBackPressed()
        // Back from the reader starts categorylist right away, and onAdClosed starts a second one.
        // The two follow() calls consume them in that order.
        follow<categorylist>()
        reader.mInterstitialAd!!.adListener!!.onAdClosed()
        follow<categorylist>()
        // Both list builds reload category 6, so value.content holds hacks6.
        assertEquals(app.resources.getStringArray(R.array.hacks6).toList(), value.content.toList())
    }
}
