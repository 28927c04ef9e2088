package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位地图: where the user stands (the position the field sign-in hands over in "latitude",
 * "longitude" and "location") and the places around it, found by reverse geocoding. Tapping a
 * place returns its name as "title" with result code 1413. The app has no AMap map view, so the
 * position is shown as text.
 */
public class LocationMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    private Context mContext;
    private ImageView ivGoback;
    private TextView tvPosition;
    private TextView tvAddress;
    private ListView lvPlaces;
    private final List<String> places = new ArrayList<>();
    private ArrayAdapter<String> placesAdapter;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        mContext = this;
        ivGoback = (ImageView) findViewById(R.id.iv_goback);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        lvPlaces = (ListView) findViewById(R.id.lv_places);
        ivGoback.setOnClickListener(this);

        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        AMapLocation location = getIntent().getParcelableExtra("location");

        placesAdapter = new ArrayAdapter<>(mContext, R.layout.item_location_place, R.id.tv_place, places);
        lvPlaces.setAdapter(placesAdapter);
        lvPlaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("title", places.get(position));
                setResult(1413, data);
                finish();
            }
        });

        if (latitude == 0 && longitude == 0) {
            tvPosition.setText("暂无定位信息");
            return;
        }
        tvPosition.setText("纬度: " + latitude + "  经度: " + longitude);
        // The place the fix itself names comes first, so there is always one to pick.
        String here = location == null ? null : firstNonEmpty(location.getPoiName(), location.getAoiName(),
                join(location.getStreet(), location.getStreetNum()), location.getAddress());
        if (here == null) {
            here = String.format("%.6f, %.6f", latitude, longitude);
        }
        places.add(here);
        placesAdapter.notifyDataSetChanged();
        tvAddress.setText("正在获取地址...");
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);
        query.setExtensions(GeocodeSearch.EXTENSIONS_ALL);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            tvAddress.setText(result.getRegeocodeAddress().getFormatAddress());
            List<PoiItem> pois = result.getRegeocodeAddress().getPois();
            if (pois != null) {
                for (PoiItem poi : pois) {
                    places.add(poi.getTitle());
                }
            }
            placesAdapter.notifyDataSetChanged();
        } else {
            tvAddress.setText("地址获取失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_goback) {
            finish();
        }
    }

    private static String firstNonEmpty(String... texts) {
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    private static String join(String street, String number) {
        return (street == null ? "" : street) + (number == null ? "" : number);
    }
}
