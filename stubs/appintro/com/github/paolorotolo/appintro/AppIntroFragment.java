// Stand-in for AppIntro's AppIntroFragment (AndroidX): one slide with its title, image and description.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public final class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(SliderPage sliderPage) {
        Bundle args = new Bundle();
        args.putCharSequence("title", sliderPage.getTitle());
        args.putCharSequence("desc", sliderPage.getDescription());
        args.putInt("drawable", sliderPage.getImageDrawable());
        args.putInt("bg_color", sliderPage.getBgColor());
        args.putInt("title_color", sliderPage.getTitleColor());
        args.putInt("desc_color", sliderPage.getDescColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the slide's views in code, with fixed title and description sizes of 28 and 16 sp,
     * whereas AppIntro inflates its own layout resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(args.getInt("bg_color"));
        page.addView(text(args.getCharSequence("title"), args.getInt("title_color"), 28));
        ImageView image = new ImageView(inflater.getContext());
        if (args.getInt("drawable") != 0) {
            image.setImageResource(args.getInt("drawable"));
        }
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        page.addView(text(args.getCharSequence("desc"), args.getInt("desc_color"), 16));
        return page;
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
