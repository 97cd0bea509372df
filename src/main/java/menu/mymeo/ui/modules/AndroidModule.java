/*
 * Supplies application-wide objects to the dependency graph, all built from the application passed
 * to the constructor: the application as a qualified Context, the location service, a private
 * preferences file and a REST client. The REST client's interceptor reads an install ID from that
 * same preferences file on every request, and writes one there on first use, so the two providers
 * share that store.
 */
package menu.mymeo.ui.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import dagger.Provides;

import java.util.UUID;

import javax.inject.Singleton;

import menu.mymeo.ui.MyMeoApplication;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Module for application-level dependencies.
 */
@dagger.Module(library = true)
public class AndroidModule {

    private final MyMeoApplication application;

    public AndroidModule(MyMeoApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ForApplication
    Context provideApplicationContext() {
        return application;
    }

    /** The system LocationManager. */
    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The RestAdapter, that is used to access the REST API. */
    @Provides
    @Singleton
    RestAdapter provideRestAdapter() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("mymeo.endpoint", "https://api.backend.example"))
                .setRequestInterceptor(new RequestInterceptor() {
                    // synchronized locks the interceptor, so two requests that both find no stored
                    // ID cannot each create and save a different one.
                    @Override
                    public synchronized void intercept(RequestFacade request) {
                        // Every request carries a per-install GUID, created on first use
                        String guid = provideSharedPreferences().getString("menu.mymeo.guid", "");
                        if ("".equals(guid)) {
                            // A random UUID's 36-character text minus its four hyphens leaves 32
                            // hex characters.
                            guid = UUID.randomUUID().toString()
                                    .replace("-", "");
                            provideSharedPreferences().edit()
                                    .putString("menu.mymeo.guid", guid).commit();
                        }
                        request.addQueryParam("guid", guid);
                    }
                })
                .build();

        return restAdapter;
    }

    /** The SharedPreferences store, which stores the GUID of the user. */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return application.getSharedPreferences("menu.mymeo.settings.session", Context.MODE_PRIVATE);
    }

}
