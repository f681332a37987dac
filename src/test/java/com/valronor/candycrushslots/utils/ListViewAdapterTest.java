/*
 * Drives ListViewAdapter under Robolectric against a real "slots" database. It checks that rows
 * show pack text, that an unpaid purchase leaves coins alone, that a paid one credits the user
 * named in preferences, and that a closed database stops further credits.
 */
package com.valronor.candycrushslots.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.valronor.candycrushslots.R;
import com.valronor.candycrushslots.inapp.BillingHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListViewAdapterTest {

	@Test
	public void opensShowsBuysAndCreditsPacks() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SQLiteDatabase sql = activity.openOrCreateDatabase("slots", 0, null);
		sql.execSQL("CREATE TABLE users (name TEXT, coin INTEGER)");
		sql.execSQL("INSERT INTO users VALUES ('bob', 5), ('ann', 100)");
		// Only ann is the current user, so bob's 5 must stay untouched throughout.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("USER", "ann").commit();
		ListViewAdapter adapter = new ListViewAdapter(activity, R.layout.item, new ArrayList<>(
				Arrays.asList(new Item("", "", "", ""), new Item("p", "c", "b", "t"))));

		View row = adapter.getView(0, null, null);
		// The second call must recycle the passed row, so its texts now show item 1, giving pcbt.
		assertSame(row, adapter.getView(1, row, null));
		String texts = "";
		for (int id : new int[] { R.id.tvprice, R.id.tvcredits, R.id.tvbonus, R.id.tvtotal }) {
			texts += ((TextView) row.findViewById(id)).getText();
		}
		assertEquals("pcbt", texts);

		row.findViewById(R.id.btnbuy).performClick();
		// Runs the message that requestPurchase posted. Its Purchase reports unpaid, so the
		// failure toast appears and no coins change.
		Robolectric.flushForegroundThreadScheduler();
		assertEquals("candycrushslots1", BillingHelper.latestPurchase.productId);
		assertEquals("Faild purchase", ShadowToast.getTextOfLatestToast());
		String coins = "SELECT group_concat(coin) FROM users";
		assertEquals("5,100", sql.compileStatement(coins).simpleQueryForString());

		BillingHelper.latestPurchase = new BillingHelper.Purchase() {
			public boolean isPurchased() {
				return true;
			}
		};
		// Delivering the message again with a paid purchase turns ann's coin text from 100 into
		// 200100 and leaves bob at 5.
		adapter.mTransactionHandler.handleMessage(null);
		assertEquals("Successful", ShadowToast.getTextOfLatestToast());
		assertEquals("5,200100", sql.compileStatement(coins).simpleQueryForString());

		adapter.closeDatabase();
		// Once the database is closed, the handler's next use of it throws.
		assertThrows(IllegalStateException.class, () -> adapter.mTransactionHandler.handleMessage(null));
	}
}
