/*
 * Runs a three-page intro screen on top of the AppIntro2 base. onCreate builds the slides, hides
 * the skip button and hands a permission request to the base class, and onPostCreate sets the
 * page-dot colours. The done and skip callbacks both let the base class act first and then ask
 * Router for the default target registered under "mainView".
 */
package com.qualador.ace.module.splash;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellalin.ahslib.router.Router;
import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class CustomBackgroundIntro extends AppIntro2 {

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        // The super call runs first, so the base class handles the press before navigation starts.
        Router.INSTANCE.openDefault(this, "mainView");
    }

    /**
     * Routes exactly like onDonePressed; keep the two in step if the target changes.
     */
    @Override
    public void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
        Router.INSTANCE.openDefault(this, "mainView");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

       // The three slides are set up the same way: same colour values, same transparent value.
       // Only their text and the value passed to setImageDrawable differ.
       SliderPage sliderOne = new SliderPage();
        sliderOne.setTitle("垃圾分类·回收换钱");
        sliderOne.setDescription("按重量计价");
        sliderOne.setTitleColor(0xff2d2d32);
        sliderOne.setDescColor(0xff2d2d32);

        // Slides appear in the order the addSlide calls run, not in the order of their image ids.
        sliderOne.setImageDrawable(2131624016);
        sliderOne.setBgColor(Color.TRANSPARENT);
       addSlide(AppIntroFragment.newInstance(sliderOne));

       SliderPage sliderTwo = new SliderPage();
        sliderTwo.setTitle("24小时智能回收机");
        sliderTwo.setDescription("随时随地投递");
        sliderTwo.setTitleColor(0xff2d2d32);
        sliderTwo.setDescColor(0xff2d2d32);
        sliderTwo.setImageDrawable(2131624018);
        sliderTwo.setBgColor(Color.TRANSPARENT);
       addSlide(AppIntroFragment.newInstance(sliderTwo));

       SliderPage sliderThree= new SliderPage();
        sliderThree.setTitle("垃圾分类就是新时尚");
        sliderThree.setDescription("一起为地球减负");
        sliderThree.setTitleColor(0xff2d2d32);
        sliderThree.setDescColor(0xff2d2d32);

        sliderThree.setImageDrawable(2131624017);
        sliderThree.setBgColor(Color.TRANSPARENT);
       addSlide(AppIntroFragment.newInstance(sliderThree));

       // One background sits behind all slides; each slide's transparent bgColor lets it show
       // through.
       setBackgroundResource(Integer.valueOf(2131099837));

       // Hides the skip button; the call that follows hands the four permissions to the base class
       // together with slide number 2.
       showSkipButton(false);
        //Ask for permissions
        askForPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},2);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
       // The first colour is for the selected page dot and the second for all others.
       setIndicatorColor(0xff81818b, 0xffd1d1e0);
    }
}
