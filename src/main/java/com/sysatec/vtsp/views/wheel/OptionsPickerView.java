package com.sysatec.vtsp.views.wheel;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Bottom picker with one or two wheels of options. "确定" reports the index chosen on each wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        /**
         * Indexes on the first, second and third wheel; a wheel that is not shown gives 0.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView wheel1;
    private final WheelView wheel2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    /**
     * One wheel of options.
     */
    public void setPicker(ArrayList<T> optionsItems) {
        wheel1.setAdapter(new ArrayWheelAdapter<T>(optionsItems));
        wheel1.setOnItemSelectedListener(null);
        wheel2.setVisibility(View.GONE);
    }

    /**
     * Two wheels side by side. With linkage, turning the first wheel sets the second back to its
     * first option; without it, each keeps its own choice.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<T> options2Items, boolean linkage) {
        wheel1.setAdapter(new ArrayWheelAdapter<T>(options1Items));
        wheel2.setAdapter(new ArrayWheelAdapter<T>(options2Items));
        wheel2.setVisibility(View.VISIBLE);
        wheel1.setOnItemSelectedListener(!linkage ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheel2.setCurrentItem(0);
            }
        });
    }

    /**
     * Index shown on the first wheel when the picker opens; out of range goes to the nearest end.
     */
    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            int option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0;
            listener.onOptionsSelect(wheel1.getCurrentItem(), option2, 0);
        }
    }
}
