/*
 * Builds the app's object graph once and gives out injectors for activities, fragments and one
 * service. The constructor wires memoized providers in dependency order: executors and the
 * AhsService first, then four repositories that take both, then one view model factory over a map
 * from view model class to provider. Three DispatchingAndroidInjector providers map Android
 * classes to subcomponent builders. inject(AhsApplication) hands the activity and service
 * dispatchers to the application, and a few activity injectors receive the fragment dispatcher.
 * Each inner builder is also its own subcomponent: seedInstance null-checks, build returns this,
 * and inject runs a members injector over the shared providers.
 */
package com.qualador.ace.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.AppExecutors;
import com.qualador.ace.AppExecutorsFactory;
import com.qualador.ace.ApplicationMembersInjector;
import com.qualador.ace.MainActivity;
import com.qualador.ace.MainActivityMembersInjector;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.mine.MineFragment;
import com.qualador.ace.mine.UserActivityMembersInjector;
import com.qualador.ace.mine.UserViewModel;
import com.qualador.ace.mine.UserViewModelFactory;
import com.qualador.ace.module.AFLNews.AFLNewsActivity;
import com.qualador.ace.module.AFLNews.AFLNewsActivityMembersInjector;
import com.qualador.ace.module.AFLNews.CharityAmbassadorActivity;
import com.qualador.ace.module.AFLNews.CharityAmbassadorActivityMembersInjector;
import com.qualador.ace.module.AFLNews.CharityVideoActivity;
import com.qualador.ace.module.AFLNews.CharityVideoActivityMembersInjector;
import com.qualador.ace.module.AFLNews.CharityViewModel;
import com.qualador.ace.module.AFLNews.CharityViewModel_Factory;
import com.qualador.ace.module.AFLNews.NewsViewModel;
import com.qualador.ace.module.AFLNews.NewsViewModel_Factory;
import com.qualador.ace.module.MainViewModel;
import com.qualador.ace.module.MainViewModelFactory;
import com.qualador.ace.module.account.AccountViewModel;
import com.qualador.ace.module.account.AccountViewModelFactory;
import com.qualador.ace.module.account.AddBankCardActivity;
import com.qualador.ace.module.account.AddBankCardActivityMembersInjector;
import com.qualador.ace.module.account.UserAccountActivity;
import com.qualador.ace.module.account.UserAccountActivityMembersInjector;
import com.qualador.ace.module.account.WithdrawActivity;
import com.qualador.ace.module.account.WithdrawActivityMembersInjector;
import com.qualador.ace.module.account.WithdrawSuccessActivity;
import com.qualador.ace.module.account.WithdrawSuccessActivityMembersInjector;
import com.qualador.ace.module.citycheck.CitySelectActivity;
import com.qualador.ace.module.citycheck.CitySelectActivityMembersInjector;
import com.qualador.ace.module.citycheck.CitySelectViewModel;
import com.qualador.ace.module.citycheck.CitySelectViewModelFactory;
import com.qualador.ace.module.community.CommunityDetailActivity;
import com.qualador.ace.module.community.CommunityDetailActivityMembersInjector;
import com.qualador.ace.module.community.CommunityFragment;
import com.qualador.ace.module.community.CommunityFragmentMembersInjector;
import com.qualador.ace.module.community.CommunityViewModel;
import com.qualador.ace.module.community.CommunityViewModelFactory;
import com.qualador.ace.module.deliver.DeliveringActivity;
import com.qualador.ace.module.deliver.DeliveringActivityMembersInjector;
import com.qualador.ace.module.donate.DonateActivityActivity;
import com.qualador.ace.module.donate.DonateDetailActivity;
import com.qualador.ace.module.donate.DonateListActivity;
import com.qualador.ace.module.donate.DonateListActivityMembersInjector;
import com.qualador.ace.module.donate.DonateViewModel;
import com.qualador.ace.module.donate.DonateViewModelFactory;
import com.qualador.ace.module.fashion.FashionFragment;
import com.qualador.ace.module.fashion.FashionFragmentMembersInjector;
import com.qualador.ace.module.fashion.FashionViewModel;
import com.qualador.ace.module.fashion.FashionViewModelFactory;
import com.qualador.ace.module.fashion.FreshNewsFragment;
import com.qualador.ace.module.fashion.FreshNewsFragmentMembersInjector;
import com.qualador.ace.module.fashion.NewFashionFragment;
import com.qualador.ace.module.fashion.NewFashionFragmentMembersInjector;
import com.qualador.ace.module.home.FashionTabFragment;
import com.qualador.ace.module.home.HomeFragment;
import com.qualador.ace.module.home.HomeViewModel;
import com.qualador.ace.module.home.HomeViewModelFactory;
import com.qualador.ace.module.home.ViewModelFactoryInjector;
import com.qualador.ace.module.login.LoginActivity;
import com.qualador.ace.module.login.LoginActivityMembersInjector;
import com.qualador.ace.module.login.LoginViewModel;
import com.qualador.ace.module.login.LoginViewModelFactory;
import com.qualador.ace.module.machine.MachineListFragment;
import com.qualador.ace.module.machine.MachineMapFragment;
import com.qualador.ace.module.machine.MachineMapFragmentMembersInjector;
import com.qualador.ace.module.machine.MachineNearAndMapActivity;
import com.qualador.ace.module.machine.MachineNearAndMapActivityMembersInjector;
import com.qualador.ace.module.machine.MachinePageFragmentMembersInjector;
import com.qualador.ace.module.machine.MachineViewModel;
import com.qualador.ace.module.machine.MachineViewModelFactory;
import com.qualador.ace.module.machine.NearMachineFragment;
import com.qualador.ace.module.msgcenter.MessageCenterActivity;
import com.qualador.ace.module.msgcenter.MessageCenterActivity_MembersInjector;
import com.qualador.ace.module.msgcenter.MessageCenterViewModel;
import com.qualador.ace.module.msgcenter.MessageCenterViewModel_Factory;
import com.qualador.ace.module.neighbor.CommunityActivityMembersInjector;
import com.qualador.ace.module.neighbor.GoodsDetailActivity;
import com.qualador.ace.module.neighbor.GoodsDetailActivityMembersInjector;
import com.qualador.ace.module.neighbor.MyCommunityActivityMembersInjector;
import com.qualador.ace.module.neighbor.MyPublishActivity;
import com.qualador.ace.module.neighbor.MyPublishActivityMembersInjector;
import com.qualador.ace.module.neighbor.MyPublishGoodsFragment;
import com.qualador.ace.module.neighbor.NeighborDetailActivityMembersInjector;
import com.qualador.ace.module.neighbor.NeighborFragment;
import com.qualador.ace.module.neighbor.NeighborGoodsFragment;
import com.qualador.ace.module.neighbor.NeighborViewModel;
import com.qualador.ace.module.neighbor.NeighborViewModel_Factory;
import com.qualador.ace.module.neighbor.PublicGoodsActivity;
import com.qualador.ace.module.neighbor.PublicGoodsActivityMembersInjector;
import com.qualador.ace.module.neighbor.WhoCanWatchActivity;
import com.qualador.ace.module.neighbor.WhoCanWatchActivityMembersInjector;
import com.qualador.ace.module.order.MachineOrderDetailActivity;
import com.qualador.ace.module.order.MachineOrderDetailActivity_MembersInjector;
import com.qualador.ace.module.order.MachineOrderListFragment;
import com.qualador.ace.module.order.OrderFragmentMembersInjector;
import com.qualador.ace.module.order.OrderHostMembersInjector;
import com.qualador.ace.module.order.TradeOrderDetailActivity;
import com.qualador.ace.module.order.TradeOrderDetailActivity_MembersInjector;
import com.qualador.ace.module.order.UserOrderActivity;
import com.qualador.ace.module.order.UserOrderActivity_MembersInjector;
import com.qualador.ace.module.order.UserOrderListFragment;
import com.qualador.ace.module.order.UserOrderViewModel;
import com.qualador.ace.module.order.UserOrderViewModel_Factory;
import com.qualador.ace.module.scan.ScanQrcodeActivity;
import com.qualador.ace.module.scan.ScanQrcodeActivityMembersInjector;
import com.qualador.ace.module.scan.ScanViewModel;
import com.qualador.ace.module.scan.ScanViewModel_Factory;
import com.qualador.ace.module.service.RegisterAppService;
import com.qualador.ace.module.service.RegisterAppService_MembersInjector;
import com.qualador.ace.module.splash.SplashActivity;
import com.qualador.ace.module.splash.SplashActivityMembersInjector;
import com.qualador.ace.module.splash.SplashViewModel;
import com.qualador.ace.module.splash.SplashViewModel_Factory;
import com.qualador.ace.module.station.ApplyOpenStationActivity;
import com.qualador.ace.module.station.ApplyOpenStationActivityMembersInjector;
import com.qualador.ace.module.station.ApplyOpenViewModel;
import com.qualador.ace.module.station.ApplyOpenViewModelFactory;
import com.qualador.ace.module.station.StationActivity;
import com.qualador.ace.module.station.StationActivityMembersInjector;
import com.qualador.ace.module.station.StationDetailActivity;
import com.qualador.ace.module.station.StationDetailActivityMembersInjector;
import com.qualador.ace.module.station.StationMapViewModel;
import com.qualador.ace.module.station.StationMapViewModelFactory;
import com.qualador.ace.module.station.StationPointsViewModel;
import com.qualador.ace.module.station.StationPointsViewModelFactory;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.repository.AppRepositoryFactory;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.CommunityRepositoryFactory;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.repository.MachineRepositoryFactory;
import com.qualador.ace.repository.UserRepository;
import com.qualador.ace.repository.UserRepositoryFactory;
import com.qualador.ace.viewmodel2.ViewModelFactoryFactory;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.ace.wxapi.WXEntryActivityMembersInjector;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * The app component, written by hand in the shape of the class that Dagger generates for
 * AppComponent: one AndroidInjector.Factory per subcomponent for activities, fragments and the
 * service, and the view model map of viewmodel2.ViewModelFactory. AppExecutors, AhsService, the
 * repositories and the ViewModelFactory are shared app-wide; every view model is new on each get.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the first get builds the executors and every later get, from any
   * repository or members injector, returns that same object.
   */
  private final Provider<AppExecutors> appExecutorsProvider;
  /**
   * Memoized AhsService from AppModuleProvideFactory over the module made in Builder.build; all
   * four repositories and RegisterAppService's injector read it through this one provider.
   */
  private final Provider<AhsService> provideCoreProvider;
  /**
   * Single AppRepository; it backs the user, main, account, donate, deliver, message center, user
   * order and scan view models.
   */
  private final Provider<AppRepository> appRepositoryProvider;
  /**
   * Single UserRepository; only CitySelectViewModel and LoginViewModel take it.
   */
  private final Provider<UserRepository> userRepositoryProvider;
  /**
   * Single MachineRepository; it backs the home, machine, scan, splash, apply-open, station map
   * and station points view models.
   */
  private final Provider<MachineRepository> machineRepositoryProvider;
  /**
   * Single CommunityRepository; it backs the charity, news, community, fashion, neighbor, home and
   * machine view models.
   */
  private final Provider<CommunityRepository> communityRepositoryProvider;
  /**
   * One memoized factory over the view model map; nearly every members injector below gets this
   * provider, so all screens resolve view models from the same map.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Not wrapped in DoubleCheck, so a get may build a fresh dispatcher, but each one reads the same
   * class map of activity builders set up in the constructor.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
  /**
   * Fragments reach this dispatcher only through the activity injectors that are given it: Main,
   * MachineNearAndMap, MyPublish and UserOrder.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  /**
   * Dispatcher for services; its map holds RegisterAppService alone.
   */
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  /**
   * The order of assignments matters: each repository line reads appExecutorsProvider and
   * provideCoreProvider, and Java rejects reading a final field before it is assigned, so moving a
   * repository above them stops compiling. The suppression covers the raw Provider casts below,
   * needed because Provider is invariant: a Provider of UserViewModel is not a Provider of
   * ViewModel.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private DaggerAppComponent(AppProvidesModule appProvidesModule) {
    // AppExecutorsFactory.getInstance yields an unscoped factory; DoubleCheck turns it into a
    // lazy, thread-safe single instance.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutorsFactory.getInstance());
    // Same memoizing for the AhsService, so every caller shares one service object.
    this.provideCoreProvider = DoubleCheck.provider(AppModuleProvideFactory.create(appProvidesModule));
    // Repositories receive the memoized providers, not fresh factories, so every repository works
    // on the same executors and the same AhsService.
    this.appRepositoryProvider = DoubleCheck.provider(AppRepositoryFactory.create(appExecutorsProvider, provideCoreProvider));
    this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(appExecutorsProvider, provideCoreProvider));
    this.machineRepositoryProvider = DoubleCheck.provider(MachineRepositoryFactory.create(appExecutorsProvider, provideCoreProvider));
    this.communityRepositoryProvider = DoubleCheck.provider(CommunityRepositoryFactory.create(appExecutorsProvider, provideCoreProvider));
    // Builds a Map from view model class to provider, wrapped once by ViewModelFactoryFactory and
    // kept by DoubleCheck. The view model providers themselves are not memoized: asking for
    // LoginViewModel.class calls LoginViewModelFactory again each time, handing it the shared
    // userRepositoryProvider. HomeViewModel and MachineViewModel take two repositories,
    // ScanViewModel takes the app and machine ones; the order of arguments must match each
    // factory's create.
    this.viewModelFactoryProvider = (Provider) DoubleCheck.provider(ViewModelFactoryFactory.create(
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(20)
            .put(UserViewModel.class, (Provider) UserViewModelFactory.create(appRepositoryProvider))
            .put(CharityViewModel.class, (Provider) CharityViewModel_Factory.create(communityRepositoryProvider))
            .put(NewsViewModel.class, (Provider) NewsViewModel_Factory.create(communityRepositoryProvider))
            .put(MainViewModel.class, (Provider) MainViewModelFactory.create(appRepositoryProvider))
            .put(AccountViewModel.class, (Provider) AccountViewModelFactory.create(appRepositoryProvider))
            .put(CitySelectViewModel.class, (Provider) CitySelectViewModelFactory.create(userRepositoryProvider))
            .put(CommunityViewModel.class, (Provider) CommunityViewModelFactory.create(communityRepositoryProvider))
            .put(DonateViewModel.class, (Provider) DonateViewModelFactory.create(appRepositoryProvider))
            .put(com.qualador.ace.module.deliver.DeliverModel.class, (Provider) com.qualador.ace.module.deliver.DeliverModelFactory.create(appRepositoryProvider))
            .put(FashionViewModel.class, (Provider) FashionViewModelFactory.create(communityRepositoryProvider))
            .put(HomeViewModel.class, (Provider) HomeViewModelFactory.create(machineRepositoryProvider, communityRepositoryProvider))
            .put(LoginViewModel.class, (Provider) LoginViewModelFactory.create(userRepositoryProvider))
            .put(MachineViewModel.class, (Provider) MachineViewModelFactory.create(machineRepositoryProvider, communityRepositoryProvider))
            .put(MessageCenterViewModel.class, (Provider) MessageCenterViewModel_Factory.create(appRepositoryProvider))
            .put(NeighborViewModel.class, (Provider) NeighborViewModel_Factory.create(communityRepositoryProvider))
            .put(UserOrderViewModel.class, (Provider) UserOrderViewModel_Factory.create(appRepositoryProvider))
            .put(ScanViewModel.class, (Provider) ScanViewModel_Factory.create(appRepositoryProvider, machineRepositoryProvider))
            .put(SplashViewModel.class, (Provider) SplashViewModel_Factory.create(machineRepositoryProvider))
            .put(ApplyOpenViewModel.class, (Provider) ApplyOpenViewModelFactory.create(machineRepositoryProvider))
            .put(StationMapViewModel.class, (Provider) StationMapViewModelFactory.create(machineRepositoryProvider))
            .put(StationPointsViewModel.class, (Provider) StationPointsViewModelFactory.create(machineRepositoryProvider))
            .build()));
    // Empty string-keyed map, shared by all three dispatchers, so lookups go by class key alone
    // and every injectable Android class has to appear in one of the class maps below.
    MapProviderFactory<String, AndroidInjector.Factory<?>> noKeys = MapProviderFactory.<String, AndroidInjector.Factory<?>>builder(0).build();
    // Thirty activity classes, each mapped to an inner builder constructor. A method reference to
    // an inner class constructor serves as the Provider: each get makes a new builder bound to
    // this component. DispatchingAndroidInjector looks up the activity's own class, so an activity
    // left out of this map, or a subclass of one listed, makes its injection call throw.
    this.activityInjectorProvider = DispatchingAndroidInjector_Factory.create(MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(30)
        .put(AFLNewsActivity.class, AFLNewsSubcomponentBuilder::new)
        .put(AddBankCardActivity.class, AddBankCardSubcomponentBuilder::new)
        .put(ApplyOpenStationActivity.class, ApplyOpenStationSubcomponentBuilder::new)
        .put(CharityAmbassadorActivity.class, CharityAmbassadorSubcomponentBuilder::new)
        .put(CharityVideoActivity.class, CharityVideoSubcomponentBuilder::new)
        .put(CitySelectActivity.class, CitySelectSubcomponentBuilder::new)
        .put(CommunityDetailActivity.class, CommunityDetailSubcomponentBuilder::new)
        .put(DeliveringActivity.class, DeliveringSubcomponentBuilder::new)
        .put(DonateActivityActivity.class, DonateActivitySubcomponentBuilder::new)
        .put(DonateDetailActivity.class, DonateDetailSubcomponentBuilder::new)
        .put(DonateListActivity.class, DonateListSubcomponentBuilder::new)
        .put(GoodsDetailActivity.class, GoodsDetailSubcomponentBuilder::new)
        .put(LoginActivity.class, LoginActivitySubcomponentBuilder::new)
        .put(MachineNearAndMapActivity.class, MachineNearAndMapSubcomponentBuilder::new)
        .put(MachineOrderDetailActivity.class, MachineOrderDetailSubcomponentBuilder::new)
        .put(MainActivity.class, MainSubcomponentBuilder::new)
        .put(MessageCenterActivity.class, MessageCenterSubcomponentBuilder::new)
        .put(MyPublishActivity.class, MyPublishSubcomponentBuilder::new)
        .put(PublicGoodsActivity.class, PublicGoodsSubcomponentBuilder::new)
        .put(ScanQrcodeActivity.class, ScanQrcodeActivitySubcomponentBuilder::new)
        .put(SplashActivity.class, SplashActivitySubcomponentBuilder::new)
        .put(StationActivity.class, StationActivitySubcomponentBuilder::new)
        .put(StationDetailActivity.class, StationDetailActivitySubcomponentBuilder::new)
        .put(TradeOrderDetailActivity.class, TradeOrderDetailActivitySubcomponentBuilder::new)
        .put(UserAccountActivity.class, UserAccountSubcomponentBuilder::new)
        .put(UserOrderActivity.class, UserOrderSubcomponentBuilder::new)
        .put(WXEntryActivity.class, WXEntrySubcomponentBuilder::new)
        .put(WhoCanWatchActivity.class, WhoCanWatchSubcomponentBuilder::new)
        .put(WithdrawActivity.class, WithdrawSubcomponentBuilder::new)
        .put(WithdrawSuccessActivity.class, WithdrawSuccessSubcomponentBuilder::new)
        .build(), noKeys);
    // Sixteen fragment entries. Two distinct CommunityFragment classes are keys: the imported
    // community one and module.home's, written fully qualified; each maps to its own builder, so
    // swapping the import would change which fragment gets the view model factory.
    this.fragmentInjectorProvider = DispatchingAndroidInjector_Factory.create(MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(16)
        .put(MineFragment.class, AccountModuleSubcomponentBuilder::new)
        .put(CommunityFragment.class, CommunityFragmentSubcomponentBuilder::new)
        .put(NewFashionFragment.class, EnergySubcomponentBuilder::new)
        .put(FashionTabFragment.class, FashionSubcomponentBuilder::new)
        .put(FreshNewsFragment.class, FreshNewsSubcomponentBuilder::new)
        .put(com.qualador.ace.module.home.CommunityFragment.class, HomeCommunitySubcomponentBuilder::new)
        .put(HomeFragment.class, HomeSubcomponentBuilder::new)
        .put(MachineListFragment.class, MachineListSubcomponentBuilder::new)
        .put(MachineMapFragment.class, MachineMapSubcomponentBuilder::new)
        .put(NearMachineFragment.class, MachineSubcomponentBuilder::new)
        .put(FashionFragment.class, MiscSubcomponentBuilder::new)
        .put(NeighborGoodsFragment.class, NeighborDetailSubcomponentBuilder::new)
        .put(NeighborFragment.class, NeighborModuleSubcomponentBuilder::new)
        .put(MyPublishGoodsFragment.class, NeighborSubcomponentBuilder::new)
        .put(UserOrderListFragment.class, OrderModuleSubcomponentBuilder::new)
        .put(MachineOrderListFragment.class, OrderSubcomponentBuilder::new)
        .build(), noKeys);
    // A single entry; only RegisterAppService can be injected through the service dispatcher.
    this.serviceInjectorProvider = DispatchingAndroidInjector_Factory.create(MapProviderFactory.<Class<?>, AndroidInjector.Factory<?>>builder(1)
        .put(RegisterAppService.class, RegisterAppServiceSubcomponentBuilder::new)
        .build(), noKeys);
  }

  /**
   * Entry point for callers; setApplication must run before build or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Sets the application's members from the activity and service dispatcher providers; the
   * fragment dispatcher is not passed here because fragments are dispatched via their host
   * activities.
   */
  @Override
  public void inject(AhsApplication application) {
    ApplicationMembersInjector.create(activityInjectorProvider, serviceInjectorProvider).injectMembers(application);
  }

  /**
   * Holds the application between setApplication and build.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      // Dagger's checkNotNull throws NullPointerException on null, so a bad argument fails here
      // rather than later in build.
      this.application = Preconditions.checkNotNull(application);
      // Returns itself so the two calls can be chained.
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setApplication was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The module is created here rather than passed in; the DoubleCheck wrappers defer each
      // shared object to its first get.
      return new DaggerAppComponent(new AppProvidesModule());
    }
  }

  /**
   * Pattern shared by every builder below: the class is both AndroidInjector builder and
   * subcomponent. The dispatcher's create calls seedInstance, then build, which returns this, then
   * inject. Being an inner class, it reads the outer component's providers directly. A fresh
   * instance comes from the method reference in the map on each dispatch, so no state is carried
   * between activities.
   */
  private final class AFLNewsSubcomponentBuilder extends AFLNewsSubcomponent.Builder implements AFLNewsSubcomponent {
    @Override
    public void seedInstance(AFLNewsActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public AFLNewsSubcomponent build() { return this; }
    @Override
    public void inject(AFLNewsActivity instance) {
      // Passes the provider, not a factory instance, so the members injector reads the single
      // memoized ViewModelFactory when it sets the activity's fields.
      AFLNewsActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Add-bank-card screen; receives the view model factory only.
   */
  private final class AddBankCardSubcomponentBuilder extends AddBankCardSubcomponent.Builder implements AddBankCardSubcomponent {
    @Override
    public void seedInstance(AddBankCardActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public AddBankCardSubcomponent build() { return this; }
    @Override
    public void inject(AddBankCardActivity instance) {
      AddBankCardActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Apply-open-station screen; gets executors as well as the view model factory.
   */
  private final class ApplyOpenStationSubcomponentBuilder extends ApplyOpenStationSubcomponent.Builder implements ApplyOpenStationSubcomponent {
    @Override
    public void seedInstance(ApplyOpenStationActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public ApplyOpenStationSubcomponent build() { return this; }
    @Override
    public void inject(ApplyOpenStationActivity instance) {
      // The executors are the same DoubleCheck instance the repositories use, so this activity and
      // the data layer share one set of threads.
      ApplyOpenStationActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * Charity ambassador screen; view model factory only.
   */
  private final class CharityAmbassadorSubcomponentBuilder extends CharityAmbassadorSubcomponent.Builder implements CharityAmbassadorSubcomponent {
    @Override
    public void seedInstance(CharityAmbassadorActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public CharityAmbassadorSubcomponent build() { return this; }
    @Override
    public void inject(CharityAmbassadorActivity instance) {
      CharityAmbassadorActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Charity video screen; view model factory only.
   */
  private final class CharityVideoSubcomponentBuilder extends CharityVideoSubcomponent.Builder implements CharityVideoSubcomponent {
    @Override
    public void seedInstance(CharityVideoActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public CharityVideoSubcomponent build() { return this; }
    @Override
    public void inject(CharityVideoActivity instance) {
      CharityVideoActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * City selection screen; like ApplyOpenStation, it takes both the view model factory and the
   * shared executors.
   */
  private final class CitySelectSubcomponentBuilder extends CitySelectSubcomponent.Builder implements CitySelectSubcomponent {
    @Override
    public void seedInstance(CitySelectActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public CitySelectSubcomponent build() { return this; }
    @Override
    public void inject(CitySelectActivity instance) {
      CitySelectActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * Community detail screen; view model factory only.
   */
  private final class CommunityDetailSubcomponentBuilder extends CommunityDetailSubcomponent.Builder implements CommunityDetailSubcomponent {
    @Override
    public void seedInstance(CommunityDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public CommunityDetailSubcomponent build() { return this; }
    @Override
    public void inject(CommunityDetailActivity instance) {
      CommunityDetailActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Delivering screen; view model factory only.
   */
  private final class DeliveringSubcomponentBuilder extends DeliveringSubcomponent.Builder implements DeliveringSubcomponent {
    @Override
    public void seedInstance(DeliveringActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public DeliveringSubcomponent build() { return this; }
    @Override
    public void inject(DeliveringActivity instance) {
      DeliveringActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Keyed by DonateActivityActivity; its members injector is written fully qualified because it is
   * not among the imports.
   */
  private final class DonateActivitySubcomponentBuilder extends DonateActivitySubcomponent.Builder implements DonateActivitySubcomponent {
    @Override
    public void seedInstance(DonateActivityActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public DonateActivitySubcomponent build() { return this; }
    @Override
    public void inject(DonateActivityActivity instance) {
      com.qualador.ace.module.donate.DonateActivityActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Donate detail screen, also injected through a fully qualified members injector, with the view
   * model factory only.
   */
  private final class DonateDetailSubcomponentBuilder extends DonateDetailSubcomponent.Builder implements DonateDetailSubcomponent {
    @Override
    public void seedInstance(DonateDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public DonateDetailSubcomponent build() { return this; }
    @Override
    public void inject(DonateDetailActivity instance) {
      com.qualador.ace.module.donate.DonateDetailActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Donate list screen; view model factory only.
   */
  private final class DonateListSubcomponentBuilder extends DonateListSubcomponent.Builder implements DonateListSubcomponent {
    @Override
    public void seedInstance(DonateListActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public DonateListSubcomponent build() { return this; }
    @Override
    public void inject(DonateListActivity instance) {
      DonateListActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Goods detail screen; view model factory only.
   */
  private final class GoodsDetailSubcomponentBuilder extends GoodsDetailSubcomponent.Builder implements GoodsDetailSubcomponent {
    @Override
    public void seedInstance(GoodsDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public GoodsDetailSubcomponent build() { return this; }
    @Override
    public void inject(GoodsDetailActivity instance) {
      GoodsDetailActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Login screen; takes the view model factory and the shared executors.
   */
  private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder implements LoginActivitySubcomponent {
    @Override
    public void seedInstance(LoginActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public LoginActivitySubcomponent build() { return this; }
    @Override
    public void inject(LoginActivity instance) {
      LoginActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * MachineNearAndMapActivity gets no view model factory, only the fragment dispatcher provider.
   */
  private final class MachineNearAndMapSubcomponentBuilder extends MachineNearAndMapSubcomponent.Builder implements MachineNearAndMapSubcomponent {
    @Override
    public void seedInstance(MachineNearAndMapActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MachineNearAndMapSubcomponent build() { return this; }
    @Override
    public void inject(MachineNearAndMapActivity instance) {
      // Passing fragmentInjectorProvider lets fragment injection requests made through this
      // activity resolve against the sixteen-entry fragment map.
      MachineNearAndMapActivityMembersInjector.create(fragmentInjectorProvider).injectMembers(instance);
    }
  }

  /**
   * Machine order detail screen; view model factory only, through the underscore-named members
   * injector.
   */
  private final class MachineOrderDetailSubcomponentBuilder extends MachineOrderDetailSubcomponent.Builder implements MachineOrderDetailSubcomponent {
    @Override
    public void seedInstance(MachineOrderDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MachineOrderDetailSubcomponent build() { return this; }
    @Override
    public void inject(MachineOrderDetailActivity instance) {
      MachineOrderDetailActivity_MembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * MainActivity is the one activity given all three of view model factory, executors and fragment
   * dispatcher.
   */
  private final class MainSubcomponentBuilder extends MainSubcomponent.Builder implements MainSubcomponent {
    @Override
    public void seedInstance(MainActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MainSubcomponent build() { return this; }
    @Override
    public void inject(MainActivity instance) {
      // Argument order must match MainActivityMembersInjector.create: view model factory, then
      // executors, then the fragment dispatcher provider.
      MainActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider, fragmentInjectorProvider).injectMembers(instance);
    }
  }

  /**
   * Message center screen; takes the view model factory and executors.
   */
  private final class MessageCenterSubcomponentBuilder extends MessageCenterSubcomponent.Builder implements MessageCenterSubcomponent {
    @Override
    public void seedInstance(MessageCenterActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MessageCenterSubcomponent build() { return this; }
    @Override
    public void inject(MessageCenterActivity instance) {
      MessageCenterActivity_MembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * MyPublishActivity gets only the fragment dispatcher provider.
   */
  private final class MyPublishSubcomponentBuilder extends MyPublishSubcomponent.Builder implements MyPublishSubcomponent {
    @Override
    public void seedInstance(MyPublishActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MyPublishSubcomponent build() { return this; }
    @Override
    public void inject(MyPublishActivity instance) {
      // Without this provider, fragments injected through MyPublishActivity would have no map to
      // dispatch against.
      MyPublishActivityMembersInjector.create(fragmentInjectorProvider).injectMembers(instance);
    }
  }

  /**
   * Public goods screen; view model factory only.
   */
  private final class PublicGoodsSubcomponentBuilder extends PublicGoodsSubcomponent.Builder implements PublicGoodsSubcomponent {
    @Override
    public void seedInstance(PublicGoodsActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public PublicGoodsSubcomponent build() { return this; }
    @Override
    public void inject(PublicGoodsActivity instance) {
      PublicGoodsActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * QR code scan screen; the ScanViewModel it resolves draws on both the app and machine
   * repositories.
   */
  private final class ScanQrcodeActivitySubcomponentBuilder extends ScanQrcodeActivitySubcomponent.Builder implements ScanQrcodeActivitySubcomponent {
    @Override
    public void seedInstance(ScanQrcodeActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public ScanQrcodeActivitySubcomponent build() { return this; }
    @Override
    public void inject(ScanQrcodeActivity instance) {
      ScanQrcodeActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Splash screen; takes the view model factory and executors.
   */
  private final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder implements SplashActivitySubcomponent {
    @Override
    public void seedInstance(SplashActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public SplashActivitySubcomponent build() { return this; }
    @Override
    public void inject(SplashActivity instance) {
      SplashActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * Station screen; takes the view model factory and executors.
   */
  private final class StationActivitySubcomponentBuilder extends StationActivitySubcomponent.Builder implements StationActivitySubcomponent {
    @Override
    public void seedInstance(StationActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public StationActivitySubcomponent build() { return this; }
    @Override
    public void inject(StationActivity instance) {
      StationActivityMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * Station detail screen; view model factory only.
   */
  private final class StationDetailActivitySubcomponentBuilder extends StationDetailActivitySubcomponent.Builder implements StationDetailActivitySubcomponent {
    @Override
    public void seedInstance(StationDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public StationDetailActivitySubcomponent build() { return this; }
    @Override
    public void inject(StationDetailActivity instance) {
      StationDetailActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Trade order detail screen; view model factory only.
   */
  private final class TradeOrderDetailActivitySubcomponentBuilder extends TradeOrderDetailActivitySubcomponent.Builder implements TradeOrderDetailActivitySubcomponent {
    @Override
    public void seedInstance(TradeOrderDetailActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public TradeOrderDetailActivitySubcomponent build() { return this; }
    @Override
    public void inject(TradeOrderDetailActivity instance) {
      TradeOrderDetailActivity_MembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * User account screen; view model factory only.
   */
  private final class UserAccountSubcomponentBuilder extends UserAccountSubcomponent.Builder implements UserAccountSubcomponent {
    @Override
    public void seedInstance(UserAccountActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public UserAccountSubcomponent build() { return this; }
    @Override
    public void inject(UserAccountActivity instance) {
      UserAccountActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * UserOrderActivity receives only the fragment dispatcher provider, not the view model factory.
   */
  private final class UserOrderSubcomponentBuilder extends UserOrderSubcomponent.Builder implements UserOrderSubcomponent {
    @Override
    public void seedInstance(UserOrderActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public UserOrderSubcomponent build() { return this; }
    @Override
    public void inject(UserOrderActivity instance) {
      // Fragment injection requests made through this activity go to the fragment map.
      UserOrderActivity_MembersInjector.create(fragmentInjectorProvider).injectMembers(instance);
    }
  }

  /**
   * Entry activity for WXEntryActivity; view model factory only.
   */
  private final class WXEntrySubcomponentBuilder extends WXEntrySubcomponent.Builder implements WXEntrySubcomponent {
    @Override
    public void seedInstance(WXEntryActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public WXEntrySubcomponent build() { return this; }
    @Override
    public void inject(WXEntryActivity instance) {
      WXEntryActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Who-can-watch screen; view model factory only.
   */
  private final class WhoCanWatchSubcomponentBuilder extends WhoCanWatchSubcomponent.Builder implements WhoCanWatchSubcomponent {
    @Override
    public void seedInstance(WhoCanWatchActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public WhoCanWatchSubcomponent build() { return this; }
    @Override
    public void inject(WhoCanWatchActivity instance) {
      WhoCanWatchActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Withdraw screen; view model factory only.
   */
  private final class WithdrawSubcomponentBuilder extends WithdrawSubcomponent.Builder implements WithdrawSubcomponent {
    @Override
    public void seedInstance(WithdrawActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public WithdrawSubcomponent build() { return this; }
    @Override
    public void inject(WithdrawActivity instance) {
      WithdrawActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Withdraw success screen; view model factory only, and the last entry of the activity map.
   */
  private final class WithdrawSuccessSubcomponentBuilder extends WithdrawSuccessSubcomponent.Builder implements WithdrawSuccessSubcomponent {
    @Override
    public void seedInstance(WithdrawSuccessActivity instance) { Preconditions.checkNotNull(instance); }
    @Override
    public WithdrawSuccessSubcomponent build() { return this; }
    @Override
    public void inject(WithdrawSuccessActivity instance) {
      WithdrawSuccessActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * First fragment builder; keyed by MineFragment in the fragment map under the AccountModule
   * name.
   */
  private final class AccountModuleSubcomponentBuilder extends AccountModuleSubcomponent.Builder implements AccountModuleSubcomponent {
    @Override
    public void seedInstance(MineFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public AccountModuleSubcomponent build() { return this; }
    @Override
    public void inject(MineFragment instance) {
      // Builds UserActivityMembersInjector through its constructor rather than a create method,
      // passing the view model factory and executors.
      new UserActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * Bound to the community package's CommunityFragment, not the home one; view model factory only.
   */
  private final class CommunityFragmentSubcomponentBuilder extends CommunityFragmentSubcomponent.Builder implements CommunityFragmentSubcomponent {
    @Override
    public void seedInstance(CommunityFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public CommunityFragmentSubcomponent build() { return this; }
    @Override
    public void inject(CommunityFragment instance) {
      CommunityFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * NewFashionFragment's entry, under the Energy name; view model factory only.
   */
  private final class EnergySubcomponentBuilder extends EnergySubcomponent.Builder implements EnergySubcomponent {
    @Override
    public void seedInstance(NewFashionFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public EnergySubcomponent build() { return this; }
    @Override
    public void inject(NewFashionFragment instance) {
      NewFashionFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * FashionTabFragment needs an entry even with nothing to set, because the dispatcher throws for
   * a fragment class that has no factory.
   */
  private final class FashionSubcomponentBuilder extends FashionSubcomponent.Builder implements FashionSubcomponent {
    @Override
    public void seedInstance(FashionTabFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public FashionSubcomponent build() { return this; }
    @Override
    public void inject(FashionTabFragment instance) {
      // FashionTabFragment has no injected members.
    }
  }

  /**
   * Fresh news fragment; view model factory only.
   */
  private final class FreshNewsSubcomponentBuilder extends FreshNewsSubcomponent.Builder implements FreshNewsSubcomponent {
    @Override
    public void seedInstance(FreshNewsFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public FreshNewsSubcomponent build() { return this; }
    @Override
    public void inject(FreshNewsFragment instance) {
      FreshNewsFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * Bound to module.home.CommunityFragment; kept in the map so dispatching that fragment succeeds
   * even though inject sets nothing.
   */
  private final class HomeCommunitySubcomponentBuilder extends HomeCommunitySubcomponent.Builder implements HomeCommunitySubcomponent {
    @Override
    public void seedInstance(com.qualador.ace.module.home.CommunityFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public HomeCommunitySubcomponent build() { return this; }
    @Override
    public void inject(com.qualador.ace.module.home.CommunityFragment instance) {
      // CommunityFragment has no injected members.
    }
  }

  /**
   * HomeFragment's entry; HomeViewModel, which it can resolve, takes both the machine and
   * community repositories.
   */
  private final class HomeSubcomponentBuilder extends HomeSubcomponent.Builder implements HomeSubcomponent {
    @Override
    public void seedInstance(HomeFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public HomeSubcomponent build() { return this; }
    @Override
    public void inject(HomeFragment instance) {
      // ViewModelFactoryInjector is given only the view model factory provider.
      ViewModelFactoryInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * MachineListFragment's entry exists so dispatch finds a factory; inject itself does no work.
   */
  private final class MachineListSubcomponentBuilder extends MachineListSubcomponent.Builder implements MachineListSubcomponent {
    @Override
    public void seedInstance(MachineListFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MachineListSubcomponent build() { return this; }
    @Override
    public void inject(MachineListFragment instance) {
      // MachineListFragment has no injected members.
    }
  }

  /**
   * Machine map fragment; takes the view model factory and executors.
   */
  private final class MachineMapSubcomponentBuilder extends MachineMapSubcomponent.Builder implements MachineMapSubcomponent {
    @Override
    public void seedInstance(MachineMapFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MachineMapSubcomponent build() { return this; }
    @Override
    public void inject(MachineMapFragment instance) {
      MachineMapFragmentMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * NearMachineFragment's entry, under the Machine name.
   */
  private final class MachineSubcomponentBuilder extends MachineSubcomponent.Builder implements MachineSubcomponent {
    @Override
    public void seedInstance(NearMachineFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MachineSubcomponent build() { return this; }
    @Override
    public void inject(NearMachineFragment instance) {
      // Injected by MachinePageFragmentMembersInjector with the view model factory and executors.
      MachinePageFragmentMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * FashionFragment's entry, under the Misc name; view model factory only.
   */
  private final class MiscSubcomponentBuilder extends MiscSubcomponent.Builder implements MiscSubcomponent {
    @Override
    public void seedInstance(FashionFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public MiscSubcomponent build() { return this; }
    @Override
    public void inject(FashionFragment instance) {
      FashionFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * NeighborGoodsFragment's entry, under the NeighborDetail name.
   */
  private final class NeighborDetailSubcomponentBuilder extends NeighborDetailSubcomponent.Builder implements NeighborDetailSubcomponent {
    @Override
    public void seedInstance(NeighborGoodsFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public NeighborDetailSubcomponent build() { return this; }
    @Override
    public void inject(NeighborGoodsFragment instance) {
      // Injected by CommunityActivityMembersInjector, given the view model factory alone.
      CommunityActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * NeighborFragment's entry, under the NeighborModule name.
   */
  private final class NeighborModuleSubcomponentBuilder extends NeighborModuleSubcomponent.Builder implements NeighborModuleSubcomponent {
    @Override
    public void seedInstance(NeighborFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public NeighborModuleSubcomponent build() { return this; }
    @Override
    public void inject(NeighborFragment instance) {
      // Injected by MyCommunityActivityMembersInjector with the view model factory.
      MyCommunityActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * MyPublishGoodsFragment's entry, under the Neighbor name.
   */
  private final class NeighborSubcomponentBuilder extends NeighborSubcomponent.Builder implements NeighborSubcomponent {
    @Override
    public void seedInstance(MyPublishGoodsFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public NeighborSubcomponent build() { return this; }
    @Override
    public void inject(MyPublishGoodsFragment instance) {
      // Injected by NeighborDetailActivityMembersInjector with the view model factory.
      NeighborDetailActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(instance);
    }
  }

  /**
   * UserOrderListFragment's entry, under the OrderModule name.
   */
  private final class OrderModuleSubcomponentBuilder extends OrderModuleSubcomponent.Builder implements OrderModuleSubcomponent {
    @Override
    public void seedInstance(UserOrderListFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public OrderModuleSubcomponent build() { return this; }
    @Override
    public void inject(UserOrderListFragment instance) {
      // OrderFragmentMembersInjector takes the view model factory and the shared executors.
      OrderFragmentMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * MachineOrderListFragment's entry, under the Order name; the last fragment builder.
   */
  private final class OrderSubcomponentBuilder extends OrderSubcomponent.Builder implements OrderSubcomponent {
    @Override
    public void seedInstance(MachineOrderListFragment instance) { Preconditions.checkNotNull(instance); }
    @Override
    public OrderSubcomponent build() { return this; }
    @Override
    public void inject(MachineOrderListFragment instance) {
      // OrderHostMembersInjector takes the view model factory and executors, in that order.
      OrderHostMembersInjector.create(viewModelFactoryProvider, appExecutorsProvider).injectMembers(instance);
    }
  }

  /**
   * The only service builder, reached through serviceInjectorProvider.
   */
  private final class RegisterAppServiceSubcomponentBuilder extends RegisterAppServiceSubcomponent.Builder implements RegisterAppServiceSubcomponent {
    @Override
    public void seedInstance(RegisterAppService instance) { Preconditions.checkNotNull(instance); }
    @Override
    public RegisterAppServiceSubcomponent build() { return this; }
    @Override
    public void inject(RegisterAppService instance) {
      // RegisterAppService receives the memoized AhsService provider directly, bypassing
      // repositories and view models, so it shares the same service object they use.
      RegisterAppService_MembersInjector.create(provideCoreProvider).injectMembers(instance);
    }
  }
}
