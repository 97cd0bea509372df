/*
 * Declares the Retrofit calls for signing in, signing out and sending the GCM id; each returns an
 * Observable that runs the request when it is subscribed.
 */
package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.AuthenticateResponse;
import menu.mymeo.core.data.model.MyMeoResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * Signs the user in and out and registers the device's GCM id.
 */
public interface AuthenticationService {

    @FormUrlEncoded
    @POST("/api/v1/authenticate")
    Observable<AuthenticateResponse> authenticate(@Field("email") String email, @Field("password") String password, @Field("gcm_id") String gcmId);

    @POST("/api/v1/logout")
    Observable<MyMeoResponse> logout();

    @FormUrlEncoded
    @POST("/api/v1/gcm")
    Observable<MyMeoResponse> registerGcmId(@Field("gcm_id") String id);
}
