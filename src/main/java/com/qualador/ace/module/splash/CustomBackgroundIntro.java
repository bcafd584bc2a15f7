package com.qualador.ace.module.splash;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellalin.ahslib.router.Router;
import com.github.paolorotolo.appintro.AppIntro2;

/**
 * Intro slider on AppIntro2. Both overrides below call the superclass first and then open the
 * "mainView" route, so either path ends on the same screen.
 */
public class CustomBackgroundIntro extends AppIntro2 {

    /**
     * The superclass handling runs before routing, so its own work finishes before "mainView"
     * opens.
     */
    @Override
    public void b(Fragment fragment) {
        super.b(fragment);
        Router.INSTANCE.openDefault(this, "mainView");
    }

    /**
     * Routes exactly like b; keep the two in step if the target changes.
     */
    @Override
    public void d(Fragment fragment) {
        super.d(fragment);
        Router.INSTANCE.openDefault(this, "mainView");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

       // The three slides are set up the same way: same colour values, same transparent value.
       // Only their text and the value passed to c differ.
       com.github.paolorotolo.appintro.i.a_2 sliderOne = new com.github.paolorotolo.appintro.i.a_2();
        sliderOne.b("垃圾分类·回收换钱");
        sliderOne.a("按重量计价");
        sliderOne.d(0xff2d2d32);
        sliderOne.b(0xff2d2d32);

        sliderOne.c(2131624016);
        sliderOne.a(Color.TRANSPARENT);
       a(com.github.paolorotolo.appintro.c.a(sliderOne));

       com.github.paolorotolo.appintro.i.a_2 sliderTwo = new com.github.paolorotolo.appintro.i.a_2();
        sliderTwo.b("24小时智能回收机");
        sliderTwo.a("随时随地投递");
        sliderTwo.d(0xff2d2d32);
        sliderTwo.b(0xff2d2d32);
        sliderTwo.c(2131624018);
        sliderTwo.a(Color.TRANSPARENT);
       a(com.github.paolorotolo.appintro.c.a(sliderTwo));

       com.github.paolorotolo.appintro.i.a_2 sliderThree= new com.github.paolorotolo.appintro.i.a_2();
        sliderThree.b("垃圾分类就是新时尚");
        sliderThree.a("一起为地球减负");
        sliderThree.d(0xff2d2d32);
        sliderThree.b(0xff2d2d32);

        sliderThree.c(2131624017);
        sliderThree.a(Color.TRANSPARENT);
       a(com.github.paolorotolo.appintro.c.a(sliderThree));

       a(Integer.valueOf(2131099837));

       d(false);
        //Ask for permissions
        a(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},2);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
       a(0xff81818b, 0xffd1d1e0);
    }
}
