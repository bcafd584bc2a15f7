// Stand-in for AppIntro's AppIntro2 on AndroidX: pages through the added slides, with skip, next/done
// and a row of dots; asks for the given permissions once the user moves past the given slide.
package com.github.paolorotolo.appintro;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its whole screen in code in onCreate: a ViewPager over the slides list, with a bottom bar
 * of skip, dots and next/done. updateBar redraws the dots and the next label on each page change.
 * addSlide, showSkipButton, setIndicatorColor and setBackgroundResource use views made in
 * onCreate, so a subclass must call them after super.onCreate. The permission request is sent when
 * a page at index slidesNumber or later is selected, and then cleared: with slidesNumber 1, it
 * fires on leaving the first slide.
 */
public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private FrameLayout root;
    private ViewPager pager;
    private LinearLayout dots;
    private TextView skipButton;
    private TextView nextButton;
    private int selectedIndicatorColor = 0xffffffff;
    private int unselectedIndicatorColor = 0x80ffffff;
    private String[] permissions;
    private int permissionsSlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (permissions != null && position >= permissionsSlide) {
                    ActivityCompat.requestPermissions(AppIntro2.this, permissions, 1);
                    permissions = null;
                }
                updateBar();
            }
        });
        root.addView(pager);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = button("跳过");
        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);
        nextButton = button("下一步");
        bar.addView(skipButton);
        bar.addView(dots, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed(currentSlide());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < fragments.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    onDonePressed(currentSlide());
                }
            }
        });
        setContentView(root);
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(0xffffffff);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private Fragment currentSlide() {
        return fragments.isEmpty() ? null : fragments.get(pager.getCurrentItem());
    }

    private void updateBar() {
        nextButton.setText(pager.getCurrentItem() >= fragments.size() - 1 ? "完成" : "下一步");
        dots.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < fragments.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? selectedIndicatorColor : unselectedIndicatorColor);
            View view = new View(this);
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(view, params);
        }
    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateBar();
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Asks for the permissions when the user moves past slide number slidesNumber (1 = the first). */
    public void askForPermissions(String[] permissions, int slidesNumber) {
        this.permissions = permissions;
        this.permissionsSlide = slidesNumber;
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        updateBar();
    }

    public void setBackgroundResource(Integer backgroundResource) {
        root.setBackgroundResource(backgroundResource);
    }
}
