/*
 * Wires the application's object graph and hands the resulting objects to the application, the
 * main activity and the fragments. Factory.create checks the Context, the constructor runs
 * initialize once to build every app-level provider, and the inject methods then read those
 * providers. Providers wrapped in DoubleCheck keep one instance per component, so the database,
 * settings store, auth repository, player controller and similar objects are shared across the
 * app. Each screen gets an inner subcomponent that reuses the outer providers, adds its own
 * view-model providers and exposes them through a ViewModelFactory keyed by ViewModel class.
 */
package app.di;

import a.b.c.A;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import app.auth.AesCipher;
import app.auth.AesCipherFactory;
import app.auth.CacheStore;
import app.auth.UserSession;
import app.auth.XmltvParser;
import app.di2.CategoryDaoFactory;
import app.di2.DatabaseFactory;
import app.di2.GsonFactory;
import app.di2.MovieDaoFactory;
import app.di2.OkHttpClientFactory;
import app.di2.ChannelDaoFactory;
import app.di2.ProgramDaoFactory;
import app.di2.SearchDaoFactory;
import app.di2.SeriesDaoFactory;
import app.di2.ServiceFactory;
import app.di2.XmltvParserFactory;
import app.event.SettingsStore;
import app.event.SettingsStoreFactory;
import app.network.ApiService;
import app.network.AuthInterceptor;
import app.network.AuthInterceptorFactory;
import app.network.DecryptInterceptor;
import app.network.DecryptInterceptorFactory;
import app.player.PlayerController;
import app.player.di.PlayerControllerFactory;
import app.repository.AppRepository;
import app.repository.AppRepositoryFactory;
import app.repository.AuthRepository;
import app.repository.AuthRepositoryFactory;
import app.repository.CategoryRepository;
import app.repository.CategoryRepositoryFactory;
import app.repository.ChannelRepository;
import app.repository.ChannelRepositoryFactory;
import app.repository.MovieRepository;
import app.repository.MovieRepositoryFactory;
import app.repository.ProgramRepository;
import app.repository.ProgramRepositoryFactory;
import app.repository.RemoteRepository;
import app.repository.RemoteRepositoryFactory;
import app.repository.SearchRepository;
import app.repository.SearchRepositoryFactory;
import app.repository.SeriesRepository;
import app.repository.SeriesRepositoryFactory;
import app.repository.SyncRepository;
import app.repository.SyncRepositoryFactory;

import com.danikula.videocache.HttpProxyCacheServer;
import com.toddway.shelf.Shelf;
import com.welbera.androidiptv.app.IPTVApplicationMembersInjector;
import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.MainActivity;
import com.welbera.androidiptv.app.MainActivityMembersInjector;
import com.welbera.androidiptv.auth.AuthFragment;
import com.welbera.androidiptv.auth.AuthPresenterFactory;
import com.welbera.androidiptv.auth.AuthViewModel;
import com.welbera.androidiptv.auth.di.AuthFragmentMembersInjector;
import com.welbera.androidiptv.base.BaseFragmentMembersInjector;
import com.welbera.androidiptv.login.LoginFragment;
import com.welbera.androidiptv.login.LoginPresenterFactory;
import com.welbera.androidiptv.login.LoginViewModel;
import com.welbera.androidiptv.login.di.LoginFragmentMembersInjector;
import com.welbera.androidiptv.main.MainFragment;
import com.welbera.androidiptv.main.MainFragmentMembersInjector;
import com.welbera.androidiptv.main.MainPresenterFactory;
import com.welbera.androidiptv.main.MainViewModel;
import com.welbera.androidiptv.main.apps.AppsFragment;
import com.welbera.androidiptv.main.apps.AppsFragmentFactory;
import com.welbera.androidiptv.main.apps.AppsPresenterFactory;
import com.welbera.androidiptv.main.apps.AppsViewModel;
import com.welbera.androidiptv.main.apps.ui.AppsPresenterProvider;
import com.welbera.androidiptv.main.catchup.ChannelsFragment;
import com.welbera.androidiptv.main.catchup.ChannelsFragmentFactory;
import com.welbera.androidiptv.main.catchup.ChannelsPresenterFactory;
import com.welbera.androidiptv.main.catchup.ChannelsViewModel;
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragment;
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragmentFactory;
import com.welbera.androidiptv.main.catchup.programs.ProgramsPresenterFactory;
import com.welbera.androidiptv.main.catchup.programs.ProgramsViewModel;
import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapterFactory;
import com.welbera.androidiptv.main.catchup.ui.ChannelsPresenterProvider;
import com.welbera.androidiptv.main.di.MainFragmentComponent;
import com.welbera.androidiptv.main.guide.GuideFragment;
import com.welbera.androidiptv.main.guide.GuideFragmentFactory;
import com.welbera.androidiptv.main.guide.GuidePresenter;
import com.welbera.androidiptv.main.guide.GuidePresenterFactory;
import com.welbera.androidiptv.main.home.HomeFragment;
import com.welbera.androidiptv.main.home.HomeFragmentFactory;
import com.welbera.androidiptv.main.home.HomePresenterFactory;
import com.welbera.androidiptv.main.home.HomeViewModel;
import com.welbera.androidiptv.main.home.carousel.HomeRowsAdapterFactory;
import com.welbera.androidiptv.main.movies.MoviesFragment;
import com.welbera.androidiptv.main.movies.MoviesFragmentFactory;
import com.welbera.androidiptv.main.movies.MoviesPresenterFactory;
import com.welbera.androidiptv.main.movies.MoviesViewModel;
import com.welbera.androidiptv.main.movies.ondemand.MoviePosterAdapterFactory;
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModel;
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModelFactory;
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.date.DateNavigationFragment;
import com.welbera.androidiptv.main.navigation.date.DateNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.date.DateViewModel;
import com.welbera.androidiptv.main.navigation.date.DateViewModelFactory;
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragment;
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.main.MainNavigationViewModel;
import com.welbera.androidiptv.main.navigation.main.MainNavigationViewModelFactory;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragment;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragmentFactory;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationViewModel;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsViewModelFactory;
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapterFactory;
import com.welbera.androidiptv.main.search.SearchFragment;
import com.welbera.androidiptv.main.search.SearchFragmentFactory;
import com.welbera.androidiptv.main.search.SearchViewModel;
import com.welbera.androidiptv.main.search.SearchViewModelFactory;
import com.welbera.androidiptv.main.search.adapter.SearchAdapterFactory;
import com.welbera.androidiptv.main.series.SeriesFragment;
import com.welbera.androidiptv.main.series.SeriesFragmentFactory;
import com.welbera.androidiptv.main.series.SeriesViewModel;
import com.welbera.androidiptv.main.series.SeriesViewModelFactory;
import com.welbera.androidiptv.main.series.episodes.EpisodesFragment;
import com.welbera.androidiptv.main.series.episodes.EpisodesFragmentFactory;
import com.welbera.androidiptv.main.series.episodes.EpisodesProviderFactory;
import com.welbera.androidiptv.main.series.episodes.EpisodesViewModel;
import com.welbera.androidiptv.main.series.episodes.di.EpisodesAdapterFactory;
import com.welbera.androidiptv.main.series.di.SeriesAdapterFactory;
import com.welbera.androidiptv.main.settings.SettingsFragment;
import com.welbera.androidiptv.main.settings.SettingsFragmentFactory;
import com.welbera.androidiptv.main.settings.SettingsPresenterFactory;
import com.welbera.androidiptv.main.settings.SettingsViewModel;
import com.welbera.androidiptv.main.settings.parental.categories.CategoryAdapterFactory;
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesViewModelFactory;
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesDialog;
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesDialogFactory;
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesViewModel;
import com.welbera.androidiptv.main.settings.parental.remove.RemovePinDialog;
import com.welbera.androidiptv.main.settings.parental.remove.RemovePinDialogFactory;
import com.welbera.androidiptv.main.settings.parental.remove.RemovePinPresenterFactory;
import com.welbera.androidiptv.main.settings.parental.remove.RemovePinViewModel;
import com.welbera.androidiptv.main.settings.parental.set.SetPinDialog;
import com.welbera.androidiptv.main.settings.parental.set.SetPinDialogFactory;
import com.welbera.androidiptv.main.settings.parental.set.SetPinPresenterFactory;
import com.welbera.androidiptv.main.settings.parental.set.SetPinViewModel;
import com.welbera.androidiptv.main.settings.parental.update.UpdatePinDialog;
import com.welbera.androidiptv.main.settings.parental.update.UpdatePinDialogFactory;
import com.welbera.androidiptv.main.settings.parental.update.UpdatePinPresenterFactory;
import com.welbera.androidiptv.main.settings.parental.update.UpdatePinViewModel;
import com.welbera.androidiptv.main.settings.adapter.CategoryRowAdapterFactory;
import com.welbera.androidiptv.player.PlayerFragmentInjector;
import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;
import com.welbera.androidiptv.player.catchup.CatchupPlayerViewModel;
import com.welbera.androidiptv.player.catchup.CatchupPresenterFactory;
import com.welbera.androidiptv.player.catchup.di.CatchupPlayerComponent;
import com.welbera.androidiptv.player.movies.MoviePlayerFragment;
import com.welbera.androidiptv.player.movies.MoviePlayerViewModel;
import com.welbera.androidiptv.player.movies.MoviePresenterFactory;
import com.welbera.androidiptv.player.movies.di.MoviePlayerComponent;
import com.welbera.androidiptv.player.series.SeriesPlayerFragment;
import com.welbera.androidiptv.player.series.SeriesPlayerViewModel;
import com.welbera.androidiptv.player.series.SeriesPresenterFactory;
import com.welbera.androidiptv.player.series.di.SeriesPlayerComponent;
import com.welbera.androidiptv.splash.SplashFragment;
import com.welbera.androidiptv.splash.SplashFragmentInjector;
import com.welbera.androidiptv.splash.SplashPresenterFactory;
import com.welbera.androidiptv.splash.SplashViewModel;
import com.welbera.androidiptv.splash.di.SplashFragmentComponent;
import com.welbera.androidiptv.workmanager.InjectingWorkerFactory;
import com.welbera.androidiptv.workmanager.ChildWorkerFactory;
import com.welbera.androidiptv.workmanager.ConfigWorker;
import com.welbera.androidiptv.workmanager.ConfigWorkerFactory;
import com.welbera.androidiptv.workmanager.SyncWorker;
import com.welbera.androidiptv.workmanager.SyncWorkerFactory;
import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.CategoryDao;
import com.welbera.dataprovider.local.dao.MovieDao;
import com.welbera.dataprovider.local.dao.ChannelDao;
import com.welbera.dataprovider.local.dao.ProgramDao;
import com.welbera.dataprovider.local.dao.SearchDao;
import com.welbera.dataprovider.local.dao.SeriesDao;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineExceptionHandler;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Each instance owns its own set of DoubleCheck-scoped objects. A second DaggerAppComponent would
 * therefore hold a second database, settings store and player controller. Sharing works only if
 * the app creates one instance and keeps reusing it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped: the OkHttp client, the sync, app and auth repositories and every content repository in
   * the subcomponents all receive this same interceptor instance, so any state it keeps is seen by
   * all of them.
   */
  private Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Scoped CertificatePinner; its only consumer is the OkHttp client factory.
   */
  private Provider<CertificatePinner> httpClientConfigProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache the client itself. It feeds both
   * the API service and the XMLTV parser.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Built from IV and key providers that are created inline and kept in no field, so nothing else
   * in this component can reach them. It feeds the decrypt interceptor and the auth repository.
   */
  private Provider<AesCipher> aesCipherProvider;

  private Provider<DecryptInterceptor> decryptInterceptorProvider;

  /**
   * Holds the exact Context passed to Factory.create. The database, local store, cache store,
   * package name, string list, video cache and Application providers all derive from it.
   */
  private Provider<Context> contextProvider;

  private Provider<CacheStore> cacheStoreProvider;

  /**
   * Unscoped API service combining the base URL, the OkHttp client, the decrypt interceptor, Gson
   * and the cache store. The sync, app, auth and remote repositories all call into it.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Scoped, and every DAO provider below derives from it, so all DAOs come from one database
   * object per component.
   */
  private Provider<DPDatabase> databaseProvider;

  /**
   * Scoped Shelf store that backs the settings store; nothing else takes it.
   */
  private Provider<Shelf> localStoreProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  /**
   * Obtained by casting the settings store provider, so asking for a UserSession returns the same
   * object as asking for the SettingsStore.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Unscoped. It is read both by the XMLTV parser and by the ProgramRepository in the main
   * subcomponent.
   */
  private Provider<ProgramDao> programDaoProvider;

  private Provider<XmltvParser> xmltvParserProvider;

  /**
   * Unscoped. It is consumed by the sync worker factory and by MainViewModel.
   */
  private Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Registered in workerMap under SyncWorker.class.
   */
  private Provider<SyncWorker.Factory> syncWorkerFactoryProvider;

  /**
   * Package name taken from the context; it goes to the app and auth repositories.
   */
  private Provider<String> contextStringProvider;

  private Provider<AppRepository> appRepositoryProvider;

  /**
   * Registered in workerMap under ConfigWorker.class; its only input is the app repository.
   */
  private Provider<ConfigWorker.Factory> configWorkerFactoryProvider;

  /**
   * Its only consumer is listWrapperProvider.
   */
  private Provider<List<String>> stringListProvider;

  /**
   * Scoped; it is injected into MainActivity, so repeated activity injections get the same object.
   */
  private Provider<A> listWrapperProvider;

  /**
   * Scoped, so the login and auth subcomponents both hand their view models the same
   * AuthRepository.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * Scoped video cache server; its only consumer in this component is SplashFragment.
   */
  private Provider<HttpProxyCacheServer> httpProxyCacheServerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Scoped, so MainViewModel, DateViewModel and SeasonsNavigationViewModel share one exception
   * handler.
   */
  private Provider<CoroutineExceptionHandler> coroutineExceptionHandlerProvider;

  private Provider<ChannelDao> channelDaoProvider;

  /**
   * Scoped; the channels, guide and search view models all receive this one repository.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<MovieDao> movieDaoProvider;

  private Provider<SeriesDao> seriesDaoProvider;

  private Provider<CategoryDao> categoryDaoProvider;

  /**
   * Scoped; the categories navigation and parental categories view models share it.
   */
  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<SearchDao> searchDaoProvider;

  /**
   * Scoped; the main fragment and the catchup, series and movie player fragments are all injected
   * from it.
   */
  private Provider<PlayerController> playerControllerProvider;

  /**
   * Private, so an instance can only be built through Factory.create, which has already rejected a
   * null context.
   */
  private DaggerAppComponent(Context context) {

    // All provider fields are assigned here before any inject method can run, so no inject call
    // sees a null provider.
    initialize(context);
  }

  /**
   * Entry point for building the component; each call returns a new, stateless Factory.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Returns the scoped instance, the same object the workers and view models receive.
   */
  private SettingsStore settingsStore() {
    return settingsStoreProvider.get();
  }

  /**
   * A new InjectingWorkerFactory and a new worker map are built on each call. Injection happens once per
   * application, so this normally runs a single time.
   */
  private InjectingWorkerFactory workerFactory() {
    // The map holds providers, not worker factories, so building it creates no SyncWorker.Factory
    // or ConfigWorker.Factory.
    return new InjectingWorkerFactory(workerMap());
  }

  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerMap(
      ) {
    // Two entries, and 2 is the size hint passed to newMapBuilder. The raw Provider casts let the
    // typed worker-factory providers stand in as Provider<ChildWorkerFactory> without a
    // compile-time element check. Adding a worker therefore means adding a field, its assignment
    // in initialize, an entry here and a larger hint.
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>newMapBuilder(2).put(SyncWorker.class, (Provider) syncWorkerFactoryProvider).put(ConfigWorker.class, (Provider) configWorkerFactoryProvider).build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context context) {
    this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create());
    this.httpClientConfigProvider = DoubleCheck.provider(ConfigProvider.create());
    this.okHttpClientProvider = OkHttpClientFactory.create(authInterceptorProvider, httpClientConfigProvider);
    // The IV and key providers are created here and kept in no field, so the cipher is the only
    // thing in this component that reaches them.
    this.aesCipherProvider = AesCipherFactory.create(IvParameterSpecProvider.create(), SecretKeySpecProvider.create());
    this.decryptInterceptorProvider = DecryptInterceptorFactory.create(aesCipherProvider);
    // Wraps the exact Context given to Factory.create; every get returns that same object.
    this.contextProvider = InstanceFactory.create(context);
    this.cacheStoreProvider = CacheStoreProvider.create(contextProvider);
    // The client and the decrypt interceptor are separate inputs, so whatever decryption happens
    // is layered by the service factory rather than built into the shared client.
    this.apiServiceProvider = ServiceFactory.create(BaseUrlProvider.create(), okHttpClientProvider, decryptInterceptorProvider, GsonFactory.create(), cacheStoreProvider);
    // Scoped: a second database object here would split the DAOs across two databases.
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
    this.localStoreProvider = DoubleCheck.provider(LocalStoreProvider.create(contextProvider));
    // Scoped: the screens, the workers and the user session share one SettingsStore, so the config
    // LiveData a screen observes is the one a worker updates.
    this.settingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory.create(localStoreProvider));
    // The settings store also serves as the scoped user session
    this.userSessionProvider = DoubleCheck.provider((Provider) settingsStoreProvider);
    this.programDaoProvider = ProgramDaoFactory.create(databaseProvider);
    // Uses the same client provider as the API service, a URL provider kept in no field, and the
    // program DAO.
    this.xmltvParserProvider = XmltvParserFactory.create(okHttpClientProvider, XmltvUrlProvider.create(), programDaoProvider);
    // Needs the API, database, session, XMLTV parser and auth interceptor, so it has to stay below
    // all five assignments.
    this.syncRepositoryProvider = SyncRepositoryFactory.create(apiServiceProvider, databaseProvider, userSessionProvider, xmltvParserProvider, authInterceptorProvider);
    this.syncWorkerFactoryProvider = SyncWorkerFactory.create(syncRepositoryProvider, settingsStoreProvider);
    this.contextStringProvider = PackageNameProvider.create(contextProvider);
    // Combines the API, interceptor, session, package name and database; both the config worker
    // and several view models build on it.
    this.appRepositoryProvider = AppRepositoryFactory.create(apiServiceProvider, authInterceptorProvider, userSessionProvider, contextStringProvider, databaseProvider);
    this.configWorkerFactoryProvider = ConfigWorkerFactory.create(appRepositoryProvider);
    this.stringListProvider = StringListProvider.create(contextProvider);
    // Scoped wrapper over the unscoped string list, so the list is read once per component when
    // MainActivity is first injected.
    this.listWrapperProvider = DoubleCheck.provider(ListItemProvider.create(stringListProvider));
    // Scoped, unlike most repositories here, so login and auth screens act on one repository
    // object.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(userSessionProvider, authInterceptorProvider, aesCipherProvider, contextStringProvider, apiServiceProvider));
    this.httpProxyCacheServerProvider = DoubleCheck.provider(VideoCacheProvider.create(contextProvider));
    this.applicationProvider = ApplicationProvider.create(contextProvider);
    this.coroutineExceptionHandlerProvider = DoubleCheck.provider(ExceptionHandlerProvider.create());
    this.channelDaoProvider = ChannelDaoFactory.create(databaseProvider);
    // Scoped repository over an unscoped DAO provider; the DAO is fetched when the repository is
    // built.
    this.channelRepositoryProvider = DoubleCheck.provider(ChannelRepositoryFactory.create(channelDaoProvider));
    this.movieDaoProvider = MovieDaoFactory.create(databaseProvider);
    this.seriesDaoProvider = SeriesDaoFactory.create(databaseProvider);
    this.categoryDaoProvider = CategoryDaoFactory.create(databaseProvider);
    // Scoped for the same reason as the channel repository: the navigation and parental screens
    // must see one instance.
    this.categoryRepositoryProvider = DoubleCheck.provider(CategoryRepositoryFactory.create(categoryDaoProvider));
    this.searchDaoProvider = SearchDaoFactory.create(databaseProvider);
    // getInstance supplies a shared factory with no inputs, and wrapping it in DoubleCheck makes
    // this component hand out a single PlayerController.
    this.playerControllerProvider = DoubleCheck.provider(PlayerControllerFactory.getInstance());
  }

  @Override
  public void injectApplication(IPTVApplication application) {
    // Sets the worker factory on the application; the returned instance is not used.
    injectApplicationMembers(application);
  }

  @Override
  public void inject(MainActivity activity) {
    // Sets the MainActivity fields from app-level providers only; no subcomponent is involved.
    injectMainActivityMembers(activity);
  }

  @Override
  public LoginFragmentMembersInjector.Factory loginFactory() {
    // Each call returns a new builder, and each create call returns a new LoginSubcomponent with
    // fresh unscoped providers. The scoped app-level objects it reads are still the shared ones.
    return new LoginSubcomponentBuilder();
  }

  @Override
  public MainFragmentComponent.Factory mainFactory() {
    // A new MainSubcomponent per create means its scoped MainViewModel provider is scoped to that
    // subcomponent, not to the whole app.
    return new MainSubcomponentBuilder();
  }

  @Override
  public CatchupPlayerComponent.Factory catchupFactory() {
    // Returns a new builder whose createComponent builds a fresh CatchupPlayerSubcomponent.
    return new CatchupPlayerSubcomponentBuilder();
  }

  @Override
  public SplashFragmentComponent.Factory splashFactory() {
    // Returns a new builder whose createComponent builds a fresh SplashSubcomponent.
    return new SplashSubcomponentBuilder();
  }

  @Override
  public SeriesPlayerComponent.Factory seriesFactory() {
    // Returns a new builder whose createComponent builds a fresh SeriesPlayerSubcomponent.
    return new SeriesPlayerSubcomponentBuilder();
  }

  @Override
  public MoviePlayerComponent.Factory moviesFactory() {
    // Returns a new builder whose createComponent builds a fresh MoviePlayerSubcomponent,
    // including its own repository providers.
    return new MoviePlayerSubcomponentBuilder();
  }

  @Override
  public AuthFragmentMembersInjector.Factory authFactory() {
    // Returns a new builder whose create call builds a fresh AuthSubcomponent.
    return new AuthSubcomponentBuilder();
  }

  private IPTVApplication injectApplicationMembers(IPTVApplication instance) {
    // workerFactory builds a new InjectingWorkerFactory around the two-entry worker map.
    IPTVApplicationMembersInjector.injectFactory(instance, workerFactory());
    return instance;
  }

  private MainActivity injectMainActivityMembers(MainActivity instance) {
    // The object from the scoped list wrapper is injected first, then the shared settings store;
    // both come from app-level providers.
    MainActivityMembersInjector.injectPresenter(instance, listWrapperProvider.get());
    MainActivityMembersInjector.injectSettings(instance, settingsStore());
    return instance;
  }

  /**
   * The builders are inner classes so that create can construct inner subcomponents bound to this
   * component; they hold no state.
   */
  private final class LoginSubcomponentBuilder implements LoginFragmentMembersInjector.Factory {
    @Override
    public LoginFragmentMembersInjector create() {
      return new LoginSubcomponent();
    }
  }

  private final class MainSubcomponentBuilder implements MainFragmentComponent.Factory {
    @Override
    public MainFragmentComponent create() {
      return new MainSubcomponent();
    }
  }

  private final class CatchupPlayerSubcomponentBuilder implements CatchupPlayerComponent.Factory {
    @Override
    public CatchupPlayerComponent createComponent() {
      return new CatchupPlayerSubcomponent();
    }
  }

  private final class SplashSubcomponentBuilder implements SplashFragmentComponent.Factory {
    @Override
    public SplashFragmentComponent createComponent() {
      return new SplashSubcomponent();
    }
  }

  private final class SeriesPlayerSubcomponentBuilder implements SeriesPlayerComponent.Factory {
    @Override
    public SeriesPlayerComponent createComponent() {
      return new SeriesPlayerSubcomponent();
    }
  }

  private final class MoviePlayerSubcomponentBuilder implements MoviePlayerComponent.Factory {
    @Override
    public MoviePlayerComponent createComponent() {
      return new MoviePlayerSubcomponent();
    }
  }

  private final class AuthSubcomponentBuilder implements AuthFragmentMembersInjector.Factory {
    @Override
    public AuthFragmentMembersInjector create() {
      return new AuthSubcomponent();
    }
  }

  /**
   * Exposes only LoginViewModel, built from the app-level auth repository and settings store.
   */
  private final class LoginSubcomponent implements LoginFragmentMembersInjector {
    private Provider<LoginViewModel> loginViewModel;

    private LoginSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Immutable one-entry map, so a ViewModelFactory built from it knows only LoginViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LoginViewModel.class, (Provider) loginViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      // Builds a new factory and a new map on each call.
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Not wrapped in DoubleCheck, so this subcomponent does not cache the view model.
      this.loginViewModel = LoginPresenterFactory.create(DaggerAppComponent.this.authRepositoryProvider, DaggerAppComponent.this.settingsStoreProvider);
    }

    @Override
    public void injectMembers(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // Only the base-fragment view model factory is set; LoginFragment takes nothing else from
      // this component.
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Serves the main screen. It builds program, remote, movie, series and search repositories from
   * the app-level session, interceptor, API and DAOs, then 19 view-model providers, then 21
   * fragment and dialog providers that all take the same viewModelFactoryProvider.
   */
  private final class MainSubcomponent implements MainFragmentComponent {
    /**
     * Unscoped; its only consumer is MainViewModel.
     */
    private Provider<ProgramRepository> programRepositoryProvider;

    /**
     * Scoped within this subcomponent, so every lookup through one MainSubcomponent returns the
     * same MainViewModel.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * Unscoped here, so this subcomponent does not force the many view models that take it to
     * share one RemoteRepository object.
     */
    private Provider<RemoteRepository> remoteRepositoryProvider;

    private Provider<AppsViewModel> appsViewModelProvider;

    private Provider<ChannelsViewModel> channelsViewModelProvider;

    private Provider<ProgramsViewModel> programsViewModelProvider;

    /**
     * Used as a key in the ViewModel maps, whose key type is Class<? extends ViewModel>, so
     * GuidePresenter has to be a ViewModel subclass for those lines to compile.
     */
    private Provider<GuidePresenter> guidePresenterProvider;

    private Provider<MovieRepository> movieRepositoryProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MoviesViewModel> moviesViewModelProvider;

    private Provider<SeriesRepository> seriesRepositoryProvider;

    private Provider<SeriesViewModel> seriesViewModelProvider;

    private Provider<EpisodesViewModel> episodesViewModelProvider;

    private Provider<CategoriesNavigationViewModel> categoriesNavigationViewModelProvider;

    private Provider<DateViewModel> dateViewModelProvider;

    private Provider<SeasonsNavigationViewModel> seasonsNavigationViewModelProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SetPinViewModel> setPinViewModelProvider;

    private Provider<UpdatePinViewModel> updatePinViewModelProvider;

    private Provider<RemovePinViewModel> removePinViewModelProvider;

    private Provider<ParentalCategoriesViewModel> parentalCategoriesViewModelProvider;

    /**
     * Holds the same 19 entries as viewModelMap(), but as a Provider of the map.
     * ViewModelFactoryProvider takes that form, which lets the fragment providers be built before
     * any map is requested.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * Unscoped; each fragment provider asks it for a factory independently.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Each fragment and dialog provider here is registered in fragmentMap under its own class.
     */
    private Provider<AppsFragment> appsFragmentProvider;

    private Provider<ChannelsFragment> channelsFragmentProvider;

    private Provider<ProgramsFragment> programsFragmentProvider;

    private Provider<GuideFragment> guideFragmentProvider;

    private Provider<HomeFragment> homeFragmentProvider;

    private Provider<MoviesFragment> moviesFragmentProvider;

    private Provider<SeriesFragment> seriesFragmentProvider;

    private Provider<EpisodesFragment> episodesFragmentProvider;

    private Provider<MainNavigationFragment> mainNavigationFragmentProvider;

    private Provider<CatchupNavigationFragment> catchupNavigationFragmentProvider;

    private Provider<LiveNavigationFragment> liveNavigationFragmentProvider;

    private Provider<MoviesNavigationFragment> moviesNavigationFragmentProvider;

    private Provider<SeriesNavigationFragment> seriesNavigationFragmentProvider;

    private Provider<DateNavigationFragment> dateNavigationFragmentProvider;

    private Provider<SeasonsNavigationFragment> seasonsNavigationFragmentProvider;

    private Provider<SearchFragment> searchFragmentProvider;

    private Provider<SettingsFragment> settingsFragmentProvider;

    private Provider<SetPinDialog> setPinDialogProvider;

    private Provider<UpdatePinDialog> updatePinDialogProvider;

    private Provider<RemovePinDialog> removePinDialogProvider;

    private Provider<ParentalCategoriesDialog> parentalCategoriesDialogProvider;

    /**
     * initialize runs before inject can be called, so fragmentMap and viewModelMap never see null
     * providers.
     */
    private MainSubcomponent() {

      initialize();
    }

    private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentMap(
        ) {
      // 21 entries, matching the size hint passed to newMapBuilder, and including the four pin and
      // parental dialogs. MainFragment itself is not in the map. Adding a screen means adding a
      // field, its assignment in initialize, an entry here and a larger hint.
      return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(21).put(AppsFragment.class, (Provider) appsFragmentProvider).put(ChannelsFragment.class, (Provider) channelsFragmentProvider).put(ProgramsFragment.class, (Provider) programsFragmentProvider).put(GuideFragment.class, (Provider) guideFragmentProvider).put(HomeFragment.class, (Provider) homeFragmentProvider).put(MoviesFragment.class, (Provider) moviesFragmentProvider).put(SeriesFragment.class, (Provider) seriesFragmentProvider).put(EpisodesFragment.class, (Provider) episodesFragmentProvider).put(MainNavigationFragment.class, (Provider) mainNavigationFragmentProvider).put(CatchupNavigationFragment.class, (Provider) catchupNavigationFragmentProvider).put(LiveNavigationFragment.class, (Provider) liveNavigationFragmentProvider).put(MoviesNavigationFragment.class, (Provider) moviesNavigationFragmentProvider).put(SeriesNavigationFragment.class, (Provider) seriesNavigationFragmentProvider).put(DateNavigationFragment.class, (Provider) dateNavigationFragmentProvider).put(SeasonsNavigationFragment.class, (Provider) seasonsNavigationFragmentProvider).put(SearchFragment.class, (Provider) searchFragmentProvider).put(SettingsFragment.class, (Provider) settingsFragmentProvider).put(SetPinDialog.class, (Provider) setPinDialogProvider).put(UpdatePinDialog.class, (Provider) updatePinDialogProvider).put(RemovePinDialog.class, (Provider) removePinDialogProvider).put(ParentalCategoriesDialog.class, (Provider) parentalCategoriesDialogProvider).build();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Same 19 keys and providers as viewModelMapProvider. MainNavigationViewModel uses the
      // getInstance provider directly rather than a field. If the two lists differ, the factory
      // injected into MainFragment and the one the child fragments receive will resolve different
      // classes.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(19).put(MainViewModel.class, (Provider) mainViewModelProvider).put(AppsViewModel.class, (Provider) appsViewModelProvider).put(ChannelsViewModel.class, (Provider) channelsViewModelProvider).put(ProgramsViewModel.class, (Provider) programsViewModelProvider).put(GuidePresenter.class, (Provider) guidePresenterProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(MoviesViewModel.class, (Provider) moviesViewModelProvider).put(SeriesViewModel.class, (Provider) seriesViewModelProvider).put(EpisodesViewModel.class, (Provider) episodesViewModelProvider).put(MainNavigationViewModel.class, (Provider) MainNavigationViewModelFactory.getInstance()).put(CategoriesNavigationViewModel.class, (Provider) categoriesNavigationViewModelProvider).put(DateViewModel.class, (Provider) dateViewModelProvider).put(SeasonsNavigationViewModel.class, (Provider) seasonsNavigationViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(SetPinViewModel.class, (Provider) setPinViewModelProvider).put(UpdatePinViewModel.class, (Provider) updatePinViewModelProvider).put(RemovePinViewModel.class, (Provider) removePinViewModelProvider).put(ParentalCategoriesViewModel.class, (Provider) parentalCategoriesViewModelProvider).build();
    }

    private MapFragmentFactory fragmentFactory() {
      // Builds a new MapFragmentFactory and a new map on each call; injectMainFragment calls it
      // once.
      return new MapFragmentFactory(fragmentMap());
    }

    private ViewModelFactory viewModelFactory() {
      // Builds a new factory over a freshly built map on each call, unlike
      // viewModelFactoryProvider, which hands one out per get.
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Session and auth interceptor come from the enclosing component, and the DAO is the
      // app-level program DAO.
      this.programRepositoryProvider = ProgramRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.programDaoProvider);
      // The MainViewModel is the only view model here that takes the sync repository, the
      // Application and the exception handler together; it is wrapped in DoubleCheck.
      this.mainViewModelProvider = DoubleCheck.provider(MainPresenterFactory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.syncRepositoryProvider, programRepositoryProvider, DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.coroutineExceptionHandlerProvider));
      this.remoteRepositoryProvider = RemoteRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.apiServiceProvider);
      this.appsViewModelProvider = AppsPresenterFactory.create(remoteRepositoryProvider, DaggerAppComponent.this.appRepositoryProvider);
      // Mixes the scoped app-level channel repository with this subcomponent's unscoped remote
      // repository.
      this.channelsViewModelProvider = ChannelsPresenterFactory.create(DaggerAppComponent.this.channelRepositoryProvider, remoteRepositoryProvider);
      this.programsViewModelProvider = ProgramsPresenterFactory.create(remoteRepositoryProvider);
      this.guidePresenterProvider = GuidePresenterFactory.create(DaggerAppComponent.this.channelRepositoryProvider);
      // Built here and separately in MoviePlayerSubcomponent; the two providers are independent
      // objects.
      this.movieRepositoryProvider = MovieRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.movieDaoProvider);
      this.homeViewModelProvider = HomePresenterFactory.create(DaggerAppComponent.this.appRepositoryProvider, remoteRepositoryProvider, movieRepositoryProvider);
      this.moviesViewModelProvider = MoviesPresenterFactory.create(movieRepositoryProvider, remoteRepositoryProvider);
      this.seriesRepositoryProvider = SeriesRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.seriesDaoProvider);
      this.seriesViewModelProvider = SeriesViewModelFactory.create(remoteRepositoryProvider, seriesRepositoryProvider);
      this.episodesViewModelProvider = EpisodesProviderFactory.create(remoteRepositoryProvider);
      this.categoriesNavigationViewModelProvider = CategoriesNavigationViewModelFactory.create(DaggerAppComponent.this.categoryRepositoryProvider, DaggerAppComponent.this.settingsStoreProvider);
      this.dateViewModelProvider = DateViewModelFactory.create(remoteRepositoryProvider, DaggerAppComponent.this.coroutineExceptionHandlerProvider);
      this.seasonsNavigationViewModelProvider = SeasonsViewModelFactory.create(remoteRepositoryProvider, DaggerAppComponent.this.coroutineExceptionHandlerProvider);
      this.searchRepositoryProvider = SearchRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.searchDaoProvider);
      // The search view model draws on four repositories: search, remote, the shared channel
      // repository and movies.
      this.searchViewModelProvider = SearchViewModelFactory.create(searchRepositoryProvider, remoteRepositoryProvider, DaggerAppComponent.this.channelRepositoryProvider, movieRepositoryProvider);
      this.settingsViewModelProvider = SettingsPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider, remoteRepositoryProvider, DaggerAppComponent.this.appRepositoryProvider);
      // The three pin view models take only the settings store, so pin changes go through the
      // shared SettingsStore.
      this.setPinViewModelProvider = SetPinPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
      this.updatePinViewModelProvider = UpdatePinPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
      this.removePinViewModelProvider = RemovePinPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
      this.parentalCategoriesViewModelProvider = ParentalCategoriesViewModelFactory.create(DaggerAppComponent.this.categoryRepositoryProvider);
      // MapProviderFactory.builder(19) is sized for the 19 put calls below, so a new entry needs
      // the count raised as well.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19).put(MainViewModel.class, (Provider) mainViewModelProvider).put(AppsViewModel.class, (Provider) appsViewModelProvider).put(ChannelsViewModel.class, (Provider) channelsViewModelProvider).put(ProgramsViewModel.class, (Provider) programsViewModelProvider).put(GuidePresenter.class, (Provider) guidePresenterProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(MoviesViewModel.class, (Provider) moviesViewModelProvider).put(SeriesViewModel.class, (Provider) seriesViewModelProvider).put(EpisodesViewModel.class, (Provider) episodesViewModelProvider).put(MainNavigationViewModel.class, (Provider) MainNavigationViewModelFactory.getInstance()).put(CategoriesNavigationViewModel.class, (Provider) categoriesNavigationViewModelProvider).put(DateViewModel.class, (Provider) dateViewModelProvider).put(SeasonsNavigationViewModel.class, (Provider) seasonsNavigationViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(SetPinViewModel.class, (Provider) setPinViewModelProvider).put(UpdatePinViewModel.class, (Provider) updatePinViewModelProvider).put(RemovePinViewModel.class, (Provider) removePinViewModelProvider).put(ParentalCategoriesViewModel.class, (Provider) parentalCategoriesViewModelProvider).build();
      // Fragment providers receive this provider rather than a built factory, so each new fragment
      // can ask for its own factory.
      this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
      // AppsFragmentFactory takes its presenter provider first and the view model factory second,
      // the reverse of the neighbouring fragment factories.
      this.appsFragmentProvider = AppsFragmentFactory.create(AppsPresenterProvider.create(), viewModelFactoryProvider);
      this.channelsFragmentProvider = ChannelsFragmentFactory.create(viewModelFactoryProvider, ChannelsPresenterProvider.create());
      this.programsFragmentProvider = ProgramsFragmentFactory.create(viewModelFactoryProvider, ProgramsAdapterFactory.create());
      this.guideFragmentProvider = GuideFragmentFactory.create(viewModelFactoryProvider);
      this.homeFragmentProvider = HomeFragmentFactory.create(viewModelFactoryProvider, HomeRowsAdapterFactory.getInstance());
      this.moviesFragmentProvider = MoviesFragmentFactory.create(viewModelFactoryProvider, MoviePosterAdapterFactory.getInstance());
      this.seriesFragmentProvider = SeriesFragmentFactory.create(viewModelFactoryProvider, SeriesAdapterFactory.create());
      this.episodesFragmentProvider = EpisodesFragmentFactory.create(viewModelFactoryProvider, EpisodesAdapterFactory.create());
      // The navigation fragments all take the shared MenuAdapterFactory instance provider.
      this.mainNavigationFragmentProvider = MainNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.catchupNavigationFragmentProvider = CatchupNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.liveNavigationFragmentProvider = LiveNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.moviesNavigationFragmentProvider = MoviesNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.seriesNavigationFragmentProvider = SeriesNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.dateNavigationFragmentProvider = DateNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.seasonsNavigationFragmentProvider = SeasonsNavigationFragmentFactory.create(viewModelFactoryProvider, MenuAdapterFactory.getInstance());
      this.searchFragmentProvider = SearchFragmentFactory.create(viewModelFactoryProvider, SearchAdapterFactory.getInstance());
      // The settings fragment gets a fresh category row adapter provider from create rather than a
      // shared getInstance provider.
      this.settingsFragmentProvider = SettingsFragmentFactory.create(viewModelFactoryProvider, CategoryRowAdapterFactory.create());
      this.setPinDialogProvider = SetPinDialogFactory.create(viewModelFactoryProvider);
      this.updatePinDialogProvider = UpdatePinDialogFactory.create(viewModelFactoryProvider);
      this.removePinDialogProvider = RemovePinDialogFactory.create(viewModelFactoryProvider);
      // The parental dialog pairs the view model factory with its own category adapter provider.
      this.parentalCategoriesDialogProvider = ParentalCategoriesDialogFactory.create(viewModelFactoryProvider, CategoryAdapterFactory.create());
    }

    @Override
    public void inject(MainFragment fragment) {
      // Delegates to injectMainFragment, which sets all three fields.
      injectMainFragment(fragment);
    }

    /**
     * Order of injection: the view model factory first, then the shared player controller, then the
     * fragment factory that creates the child screens.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      // Because the controller provider is scoped at app level, the main screen and all three
      // player fragments act on one PlayerController.
      MainFragmentMembersInjector.injectPlayerController(instance, DaggerAppComponent.this.playerControllerProvider.get());
      MainFragmentMembersInjector.injectFragmentFactory(instance, fragmentFactory());
      return instance;
    }
  }

  /**
   * Exposes only CatchupPlayerViewModel, which takes just the settings store; the fragment also
   * receives the shared player controller.
   */
  private final class CatchupPlayerSubcomponent implements CatchupPlayerComponent {
    private Provider<CatchupPlayerViewModel> catchupPlayerViewModel;

    private CatchupPlayerSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Immutable one-entry map, so this factory resolves only CatchupPlayerViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CatchupPlayerViewModel.class, (Provider) catchupPlayerViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Unscoped, so this subcomponent does not cache the view model.
      this.catchupPlayerViewModel = CatchupPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
    }

    @Override
    public void inject(CatchupPlayerFragment fragment) {
      injectCatchupPlayerFragment(fragment);
    }

    private CatchupPlayerFragment injectCatchupPlayerFragment(CatchupPlayerFragment instance) {
      // Sets the view model factory first, then the shared player, through the same player
      // injector the series and movie player fragments use.
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      PlayerFragmentInjector.injectMediaPlayer(instance, DaggerAppComponent.this.playerControllerProvider.get());
      return instance;
    }
  }

  /**
   * Exposes only SplashViewModel, built from the settings store; the fragment also receives the
   * scoped video cache server.
   */
  private final class SplashSubcomponent implements SplashFragmentComponent {
    private Provider<SplashViewModel> splashViewModel;

    private SplashSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Immutable one-entry map, so this factory resolves only SplashViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SplashViewModel.class, (Provider) splashViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.splashViewModel = SplashPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      // The cache server is scoped at app level, so the splash screen gets the same
      // HttpProxyCacheServer as any later lookup through this component.
      SplashFragmentInjector.injectCacheServer(instance, DaggerAppComponent.this.httpProxyCacheServerProvider.get());
      return instance;
    }
  }

  /**
   * Exposes only SeriesPlayerViewModel, which takes only the settings store.
   */
  private final class SeriesPlayerSubcomponent implements SeriesPlayerComponent {
    private Provider<SeriesPlayerViewModel> seriesPlayerViewModel;

    private SeriesPlayerSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Immutable one-entry map, so this factory resolves only SeriesPlayerViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SeriesPlayerViewModel.class, (Provider) seriesPlayerViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.seriesPlayerViewModel = SeriesPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider);
    }

    @Override
    public void inject(SeriesPlayerFragment fragment) {
      injectSeriesPlayerFragment(fragment);
    }

    private SeriesPlayerFragment injectSeriesPlayerFragment(SeriesPlayerFragment instance) {
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      // Same shared PlayerController that the main fragment and the other player fragments
      // receive.
      PlayerFragmentInjector.injectMediaPlayer(instance, DaggerAppComponent.this.playerControllerProvider.get());
      return instance;
    }
  }

  /**
   * Unlike the other player subcomponents, this one builds its own movie and remote repositories,
   * because the movie player view model needs both besides the settings store.
   */
  private final class MoviePlayerSubcomponent implements MoviePlayerComponent {
    private Provider<MovieRepository> movieRepositoryProvider;

    private Provider<RemoteRepository> remoteRepositoryProvider;

    private Provider<MoviePlayerViewModel> moviePlayerViewModel;

    private MoviePlayerSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Immutable one-entry map, so this factory resolves only MoviePlayerViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MoviePlayerViewModel.class, (Provider) moviePlayerViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same inputs as the movie repository in MainSubcomponent, but a separate provider, so the
      // two screens do not share repository providers.
      this.movieRepositoryProvider = MovieRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.movieDaoProvider);
      this.remoteRepositoryProvider = RemoteRepositoryFactory.create(DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.authInterceptorProvider, DaggerAppComponent.this.apiServiceProvider);
      // The repository providers are assigned first because this view model factory captures them.
      this.moviePlayerViewModel = MoviePresenterFactory.create(movieRepositoryProvider, DaggerAppComponent.this.settingsStoreProvider, remoteRepositoryProvider);
    }

    @Override
    public void inject(MoviePlayerFragment fragment) {
      injectMoviePlayerFragment(fragment);
    }

    private MoviePlayerFragment injectMoviePlayerFragment(MoviePlayerFragment instance) {
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      PlayerFragmentInjector.injectMediaPlayer(instance, DaggerAppComponent.this.playerControllerProvider.get());
      return instance;
    }
  }

  /**
   * Exposes only AuthViewModel, built from the same scoped auth repository and settings store as
   * the login screen.
   */
  private final class AuthSubcomponent implements AuthFragmentMembersInjector {
    private Provider<AuthViewModel> authViewModel;

    private AuthSubcomponent() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      // Immutable one-entry map, so this factory resolves only AuthViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AuthViewModel.class, (Provider) authViewModel);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.authViewModel = AuthPresenterFactory.create(DaggerAppComponent.this.authRepositoryProvider, DaggerAppComponent.this.settingsStoreProvider);
    }

    @Override
    public void injectMembers(AuthFragment fragment) {
      injectAuthFragment(fragment);
    }

    private AuthFragment injectAuthFragment(AuthFragment instance) {
      // As with login, only the base-fragment view model factory is set.
      BaseFragmentMembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Static nested class with no state; each create call returns a separate component with its own
   * scoped objects.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // A null context throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(context);
      return new DaggerAppComponent(context);
    }
  }
}
