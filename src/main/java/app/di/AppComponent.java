/*
 * Declares the application-wide injection graph. Its Factory builds the graph from a single
 * Context. The graph then injects the application and the main activity and hands out one factory
 * for each screen: splash, login, auth, main and the series, catch-up and movie players. Callers
 * must build the component through Factory.create before using any of these methods.
 */
package app.di;

import android.content.Context;

import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.MainActivity;
import com.welbera.androidiptv.auth.di.AuthFragmentMembersInjector;
import com.welbera.androidiptv.login.di.LoginFragmentMembersInjector;
import com.welbera.androidiptv.main.di.MainFragmentComponent;
import com.welbera.androidiptv.player.catchup.di.CatchupPlayerComponent;
import com.welbera.androidiptv.player.movies.di.MoviePlayerComponent;
import com.welbera.androidiptv.player.series.di.SeriesPlayerComponent;
import com.welbera.androidiptv.splash.di.SplashFragmentComponent;

import org.jetbrains.annotations.NotNull;

public interface AppComponent {

    void injectApplication(@NotNull IPTVApplication application);

    void inject(@NotNull MainActivity activity);

    @NotNull SplashFragmentComponent.Factory splashFactory();

    @NotNull LoginFragmentMembersInjector.Factory loginFactory();

    @NotNull AuthFragmentMembersInjector.Factory authFactory();

    @NotNull MainFragmentComponent.Factory mainFactory();

    @NotNull SeriesPlayerComponent.Factory seriesFactory();

    @NotNull CatchupPlayerComponent.Factory catchupFactory();

    @NotNull MoviePlayerComponent.Factory moviesFactory();

    /**
     * The Context passed to create is the only value supplied from outside when the graph is
     * built, and it must be non-null.
     */
    interface Factory {
        @NotNull AppComponent create(
                @NotNull Context context
        );
    }
}
