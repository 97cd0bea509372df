/*
 * Declares the single Retrofit call that posts a new account.
 */
package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.RegistrationResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * Creates a user account from the registration form.
 */
public interface RegistrationService {

    /**
     * The five values go as form fields under snake_case names, with the locale sent as given.
     */
    @FormUrlEncoded
    @POST("/api/v1/registration")
    Observable<RegistrationResponse> register(@Field("email") String email, @Field("password") String password, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("locale") String locale);
}
