/*
 * Feeds a list view with one row per CityLinesEndResponse, and fills each row with one chip for
 * each CityLine in its getLinelist(). Each chip shows the line's end address and carries the end
 * adcode as its tag. A tap passes the whole CityLine to the single OnCityLineEndClickListener held
 * by the adapter, which must be set through setListener before any chip is tapped.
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
import com.torsaza.driver.entity.response.CityLinesEndResponse;
import com.torsaza.driver.weigdet.CitiesLayout;

import java.util.List;

public class CityLinesEndAdapter extends BaseAdapter {
  List<CityLinesEndResponse> cityLines;
  LayoutInflater inflater;
  Context context;

  public CityLinesEndAdapter(Context context,
                               List<CityLinesEndResponse> cityLines) {
    this.context = context;
    this.inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.cityLines = cityLines;
  }

  @Override
  public int getCount() {
    // A null list reports zero rows, so no row is requested from it.
    return cityLines == null ? 0 : cityLines.size();
  }

  @Override
  public Object getItem(int position) {
    return cityLines.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call and convertView is not used, so the CitiesLayout
    // starts empty and chips from another position never remain in it.
    View layout = inflater.inflate(R.layout.list_item_city,
            parent, false);//实例化城市列表项

    TextView tv = (TextView) layout.findViewById(R.id.title1);
    List<CityLinesEndResponse.CityLine> linelist = cityLines.get(position).getLinelist();

    CitiesLayout citiesLayout = (CitiesLayout) layout.findViewById(R.id.city_container);

    // Chips follow the order of linelist; an empty list gives a row with no chips.
    int size = linelist.size();
    for (int i = 0; i < size; i++) {
      citiesLayout.addView(createLineView(linelist.get(i)));
    }
    return layout;
  }

  private TextView createLineView(final CityLinesEndResponse.CityLine line) {
    TextView cityView = new TextView(context);
    cityView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    cityView.setTextColor(Color.BLACK);
    cityView.setBackgroundResource(R.drawable.bg_city_selector);
    cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    cityView.setGravity(Gravity.CENTER);
    cityView.setText(line.getEnd_address());
    // The adcode stays on the chip as its tag, but the click handler sends the captured line
    // object rather than reading this tag.
    cityView.setTag(line.getEnd_adcode());
    cityView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onEndLineSelected(line);
      }
    });
    return cityView;
  }

  public static interface OnCityLineEndClickListener {
    public void onEndLineSelected(CityLinesEndResponse.CityLine line);
  }

  private OnCityLineEndClickListener listener;

  public OnCityLineEndClickListener getListener() {
    return listener;
  }

  public void setListener(OnCityLineEndClickListener listener) {
    this.listener = listener;
  }
}
