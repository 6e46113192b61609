/*
 * Lists the drivers queued ahead, binding each PrevChauffuer to a row. A row whose plate number
 * equals the plate in the shared static CarInfoPresenter.driverInfo is colored orange, and every
 * other row uses text1. So driverInfo has to be loaded before the list binds.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.CarQueueItemBinding;
import com.torsaza.driver.entity.response.DriverQueueInfoResponse;
import com.torsaza.driver.presenter.CarInfoPresenter;

public class CarQueueAdapter extends BaseAdapter<DriverQueueInfoResponse.PrevChauffuer, CarQueueItemBinding>{

    public CarQueueAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<CarQueueItemBinding> createHolder(ViewGroup parent, int viewType) {
        CarQueueItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.item_carqueue, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        CarQueueItemBinding binding
                = (CarQueueItemBinding) holder.getBinding();
        if (items != null && items.size() > position && items.get(position)!=null){
            binding.setPrevChauffeur(items.get(position));

            // The item's plate number is the receiver of equals, so it must be non-null; if
            // driverInfo's plate is null, no row matches.
            if (items.get(position).getPlate_number().equals(CarInfoPresenter.driverInfo.getPlate_number())){
                binding.plateNumberText.setTextColor(context.getResources()
                        .getColor(R.color.orange));
                binding.positionTimeText.setTextColor(context.getResources()
                        .getColor(R.color.orange));
            }else {
                // Resetting both texts to text1 keeps a recycled row from staying orange.
                binding.plateNumberText.setTextColor(context.getResources()
                        .getColor(R.color.text1));
                binding.positionTimeText.setTextColor(context.getResources()
                        .getColor(R.color.text1));
            }
        }
    }

}
