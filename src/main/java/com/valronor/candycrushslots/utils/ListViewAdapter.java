/*
 * Shows the coin packs as list rows with a buy button and adds a bought pack's coins to the stored
 * user once a purchase completes. The constructor opens the database, reads the current user's
 * coins and starts the billing service. It also registers mTransactionHandler with BillingHelper.
 * A click stores the row position in buy and requests a product whose id is built from that
 * position. The handler later adds total[buy] to the coins and writes the sum back.
 */
package com.valronor.candycrushslots.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valronor.candycrushslots.R;
import com.valronor.candycrushslots.database.DBAdapter;
import com.valronor.candycrushslots.inapp.BillingHelper;
import com.valronor.candycrushslots.inapp.BillingService;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<Item> {

	private Activity mActivity;
	/**
	 * Position of the last clicked row, read later by mTransactionHandler to pick the amount from
	 * total.
	 */
	private int buy = 0;
	/**
	 * Indexed by row position, so row 0 credits 500000 and row 5 credits 1300.
	 */
	private int[] total = { 500000, 200000, 100000, 30000, 13000, 1300 };
	private Cursor cursor = null;

	static class ViewHolder {
		TextView tvPrice;
		TextView tvCredit;
		TextView tvBonus;
		TextView tvTotal;
		ImageView btnBuy;
	}

	/** Items shown in the list */
	private ArrayList<Item> arr;
	private int yourCoins;
	private String userName;
	private DBAdapter dbAdapter;
	private User user;
	private LayoutInflater inflater;
	private Typeface type;

	/** Credits the coins of the chosen pack once a purchase completes. */
	public Handler mTransactionHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (BillingHelper.latestPurchase.isPurchased()) {
				// With 1000 coins and buy = 2, this gives 101000, which is saved as the string
				// "101000".
				yourCoins += total[buy];
				dbAdapter.updateUser(userName, yourCoins + "");
				Toast.makeText(mActivity.getBaseContext(), "Successful",
						Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(mActivity.getBaseContext(), "Faild purchase",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	public ListViewAdapter(Activity activity, int resource,
			ArrayList<Item> arr) {
		super(activity.getBaseContext(), resource, arr);

		mActivity = activity;
		inflater = LayoutInflater.from(mActivity.getBaseContext());

		this.arr = arr;

		dbAdapter = new DBAdapter(mActivity.getBaseContext());
		dbAdapter.open();
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mActivity.getBaseContext());
		// If no user name was saved, the lookup uses the literal name "NULL".
		userName = prefs.getString("USER", "NULL");
		cursor = dbAdapter.getAll();
		user = dbAdapter.getUser(userName, cursor);
		// Coins are stored as text, so a non-numeric value makes parseInt throw.
		yourCoins = Integer.parseInt(user.getCoin());
		// Only the cursor is closed here; dbAdapter stays open for purchase updates until
		// closeDatabase is called.
		cursor.close();
		
		mActivity.startService(new Intent(mActivity.getBaseContext(),
				BillingService.class));
		BillingHelper.setCompletedHandler(mTransactionHandler);
		type = Typeface.createFromAsset(mActivity.getBaseContext().getAssets(),
				"fonts/OptimaLTExtaBlack.ttf");
	}

	public View getView(final int position, View view, ViewGroup parent) {

		Item item = arr.get(position);

		ViewHolder holder;

		// A recycled row already has its holder in the tag, so findViewById runs only for new
		// rows.
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.item, null);
			holder.tvPrice = view.findViewById(R.id.tvprice);
			holder.tvPrice.setTypeface(type);
			holder.tvCredit = view.findViewById(R.id.tvcredits);
			holder.tvCredit.setTypeface(type);
			holder.tvBonus = view.findViewById(R.id.tvbonus);
			holder.tvBonus.setTypeface(type);
			holder.tvTotal = view.findViewById(R.id.tvtotal);
			holder.tvTotal.setTypeface(type);
			holder.btnBuy = view.findViewById(R.id.btnbuy);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tvPrice.setText(item.getPrice());
		holder.tvCredit.setText(item.getCredit());
		holder.tvBonus.setText(item.getBonus());
		holder.tvTotal.setText(item.getTotal());

		// The listener is set again on every bind so a reused row captures its current position.
		holder.btnBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buy = position;
				// Row 3, for example, requests the product "candycrushslots3".
				BillingHelper.requestPurchase(mActivity.getBaseContext(),
						"candycrushslots" + position);
			}
		});
		return view;
	}

	/**
	 * Call this when the list is done, because the constructor leaves the database open.
	 */
	public void closeDatabase() {
		dbAdapter.close();
	}
}
