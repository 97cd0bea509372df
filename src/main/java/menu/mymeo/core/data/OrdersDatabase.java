/*
 * Static factories that wrap Sprinkles queries on the Orders and OrderItems tables as Observables.
 * Nothing runs until subscription, and each subscription queries again; no results are cached.
 * Inside onSubscribe, the query runs synchronously on the subscribing thread and emits one result,
 * then onCompleted, or passes any exception to onError. Callers wanting background work must apply
 * their own schedulers.
 */
package menu.mymeo.core.data;

import java.util.List;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Order;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import se.emilsjolander.sprinkles.Query;

public class OrdersDatabase {

    /**
     * Emits every item whose orderId matches, whatever that order's state.
     */
    public static Observable<List<OrderItem>> getOrderItemsForOrderId(final String orderId) {
        return Observable.create(new Observable.OnSubscribeFunc<List<OrderItem>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<OrderItem>> observer) {
                try {
                    observer.onNext(Query.many(OrderItem.class, "select * from OrderItems where orderId=?", orderId).get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                // The work is already finished when this returns, so there is nothing to cancel
                // and unsubscribing cannot interrupt a query.
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Joins each item to its order and keeps only orders of this visit in state "opened".
     * MenuDatabase runs the same query inline.
     */
    public static Observable<List<OrderItem>> getOpenedOrderItemsForVisitId(final String visitId) {
        return Observable.create(new Observable.OnSubscribeFunc<List<OrderItem>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<OrderItem>> observer) {
                try {
                    observer.onNext(Query.many(OrderItem.class, "select oi.* from Orders o, OrderItems oi where o.id=oi.orderId and o.visitId=? and o.state=?", visitId, "opened").get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Same join as the opened variant, but it keeps only orders in state "accepted".
     */
    public static Observable<List<OrderItem>> getAcceptedOrderItemsForVisitId(final String visitId) {
        return Observable.create(new Observable.OnSubscribeFunc<List<OrderItem>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<OrderItem>> observer) {
                try {
                    observer.onNext(Query.many(OrderItem.class, "select oi.* from Orders o, OrderItems oi where o.id=oi.orderId and o.visitId=? and o.state=?", visitId, "accepted").get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Has no visit filter, so it returns opened items from every visit stored locally.
     */
    public static Observable<List<OrderItem>> getOpenedOrderItemsForAnonymousVisit() {
        return Observable.create(new Observable.OnSubscribeFunc<List<OrderItem>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<OrderItem>> observer) {
                try {
                    observer.onNext(Query.many(OrderItem.class, "select oi.* from Orders o, OrderItems oi where o.id=oi.orderId and o.state=?", "opened").get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Fetches a single Order through Query.one, matching both the visit id and the state "opened".
     */
    public static Observable<Order> getOpenedOrderForVisitId(final String visitId) {
        return Observable.create(new Observable.OnSubscribeFunc<Order>() {
            @Override
            public Subscription onSubscribe(Observer<? super Order> observer) {
                try {
                    observer.onNext(Query.one(Order.class, "select * from Orders where visitId=? and state=?", visitId, "opened").get());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * In SQL, state<>'opened' keeps every other state, such as "accepted", but excludes rows whose
     * state is NULL, because the comparison yields NULL.
     */
    public static Observable<List<Order>> getPastOrdersForVisitId(final String visitId) {
        return Observable.create(new Observable.OnSubscribeFunc<List<Order>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<Order>> observer) {
                try {
                    observer.onNext(Query.many(Order.class, "select * from Orders where visitId=? and state<>?", visitId, "opened").get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Covers every order of the visit with no state filter.
     */
    public static Observable<List<OrderItem>> getOrderItemsByVisitId(final String visitId) {

        return Observable.create(new Observable.OnSubscribeFunc<List<OrderItem>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<OrderItem>> observer) {
                try {
                    // Unlike the oi.* queries, select * returns the columns of both Orders and
                    // OrderItems for the mapper.
                    observer.onNext(Query.many(OrderItem.class, "select * from Orders o, OrderItems oi where o.id=oi.orderId and o.visitId=?", visitId).get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Fetches a single Order through Query.one for the visit, whatever its state.
     */
    public static Observable<Order> getOrderByVisitId(final String visitId) {
        return Observable.create(new Observable.OnSubscribeFunc<Order>() {
            @Override
            public Subscription onSubscribe(Observer<? super Order> observer) {
                try {
                    observer.onNext(Query.one(Order.class, "select * from Orders where visitId=?", visitId).get());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }

    /**
     * Emits every stored order with no filter; the list may be empty.
     */
    public static Observable<List<Order>> getAllOrders() {
        return Observable.create(new Observable.OnSubscribeFunc<List<Order>>() {
            @Override
            public Subscription onSubscribe(Observer<? super List<Order>> observer) {
                try {
                    observer.onNext(Query.many(Order.class, "select * from Orders").get().asList());
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
                return Subscriptions.empty();
            }
        });
    }
}
