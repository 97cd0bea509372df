package menu.mymeo.core.data.services;

import menu.mymeo.core.data.model.OrderDetailResponse;
import menu.mymeo.core.data.model.OrderRequest;
import menu.mymeo.core.data.model.OrderResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Sends an order of the current visit as a JSON body and reads the state of a sent order.
 */
public interface OrderService {

    @POST("/api/v1/orders")
    Observable<OrderResponse> order(@Body OrderRequest request);

    @GET("/api/v1/orders/{id}")
    Observable<OrderDetailResponse> detail(@Path("id") String remoteId);
}
