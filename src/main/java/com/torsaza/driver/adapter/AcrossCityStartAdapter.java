/*
 * Feeds a list view with one row per AcrossCityStartLocationResponse, and fills each row with one
 * tappable chip for each string returned by getInfo(). getView inflates list_item_city and adds
 * chips built by createCityView to the row's CitiesLayout. Every chip shares the single
 * OnCityClickListener held by the adapter, so setListener has to be called before any chip is
 * tapped.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.AcrossCityStartLocationResponse;
import com.torsaza.driver.weigdet.CitiesLayout;

import java.util.List;

public class AcrossCityStartAdapter extends BaseAdapter {
  List<AcrossCityStartLocationResponse> cities;
  LayoutInflater inflater;
  Context context;
  public AcrossCityStartAdapter(Context context,
                                           List<AcrossCityStartLocationResponse> cities) {
    this.context = context;
    this.inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.cities = cities;
  }

  @Override
  public int getCount() {
    // A null list reports zero rows, so the list view asks for no row from it.
    return cities == null ? 0 : cities.size();
  }

  @Override
  public Object getItem(int position) {
    return cities.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call and convertView is not used, so the CitiesLayout
    // always starts empty and chips from another position never carry over.
    View layout = inflater.inflate(R.layout.list_item_city,
            parent, false);//实例化城市列表项
    TextView tv = (TextView) layout.findViewById(R.id.title1);
    List<String> strings =cities.get(position).getInfo();

    CitiesLayout citiesLayout = (CitiesLayout) layout.findViewById(R.id.city_container);
    int size = strings.size();
    // Chips are added in the order of the info list; an empty list leaves the row with no chips.
    for (int i = 0; i < size; i++) {
      citiesLayout.addView(createCityView(strings.get(i)));
    }
    return layout;
  }

  private TextView createCityView(final String city) {
    TextView cityView = new TextView(context);
    cityView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    cityView.setTextColor(Color.BLACK);
    cityView.setBackgroundResource(R.drawable.bg_city_selector);
    cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    cityView.setGravity(Gravity.CENTER);
    cityView.setText(city);
    cityView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The string captured when the chip was built is what reaches the listener, not the chip's
        // current text.
        listener.onCitySelected(city);
      }
    });
    return cityView;
  }
  public static interface OnCityClickListener {
    public void onCitySelected(String city);
  }

  private OnCityClickListener listener;

  public OnCityClickListener getListener() {
    return listener;
  }

  public void setListener(OnCityClickListener listener) {
    this.listener = listener;
  }
}
