/*
 * Process-wide event bus: a single instance holds a PublishSubject wrapped in a SerializedSubject,
 * so events posted from any thread reach subscribers one at a time. post sends any object and
 * observe filters by class. postCode wraps a code and a payload in a BusEvent, which observeCode
 * matches and unwraps. Subscribers only get events posted after they subscribe.
 */
package com.torsaza.driver.event;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.Subject;

/**
 * 目标：使用观察者-订阅者的方式传递事件.
 * 步骤：
 * 1、定义事件bean<br/>
 * 2、订阅者：注册订阅后（通常在OnCreate里注册订阅），可以
 * private sbuscription;{@code
 * registerSubscription();
 * private void registerSubscription(){
 * subscription = new CompositeSubescription();
 * Subscription sub = RxBus.getInstance().observe(TheBeanYouDefined.class).subscribe(new Action1<TheBeanYouDefined>(){
 *    public void call(TheBeanYouDefined bean){
 *       //handle bean
 *    }
 * });
 * subscription.add(sub);
 * }
 *
 * //subscription.unsubscrible()请在你的代码生命周期的destroy阶段，通常在OnDestroy()函数里调用
 * @Override
 * protected void onDestroy(){
 *  super.onDestroy();
 *  subscription.unsubscrible();
 * }
 * }3、发布者：post(Object)传一个对象，可基本类型也可以是任意bean类型
 * 4、避免Bean类型的灵活太大，定义使用id+payload的传递方式<br/>
 */
public class RxBus {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RxBus instance;
    private final Subject bus = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    /**
     * ofType matches by instanceof, so observe(BusEvent.class) also receives every postCode event.
     */
    public <T> Observable<T> observe(Class<T> type) {
        return bus.ofType(type);
    }

    public void postCode(int id, Object payload) {
        bus.onNext(new BusEvent(id, payload));
    }

    /**
     * id+type的订阅
     *
     * @param id   事件ID，参考EventCodes.java里定义的
     * @param type payload对象的类型
     * @param <T>  payload类型
     * @return Observable
     */
    public <T> Observable<T> observeCode(final int id, final Class<T> type) {
        // An event passes only if its code equals id and its payload is an instance of type, so a
        // null payload never passes. Example: postCode(EventCodes.PAY_RESULT, new FlagText(true,
        // text)) reaches observeCode(EventCodes.PAY_RESULT, FlagText.class) as the FlagText, but
        // not a subscriber asking for CodeText.
        return bus.ofType(BusEvent.class)
                .filter(new Func1<BusEvent, Boolean>() {
                    @Override
                    public Boolean call(BusEvent busEvent) {
                        return busEvent.getCode() == id
                                && type.isInstance(busEvent.getPayload())
                                ;
                    }
                })
                .map(new Func1<BusEvent, Object>() {
                    @Override
                    public Object call(BusEvent busEvent) {
                        return busEvent.getPayload();
                    }
                })
                .cast(type)
                ;
    }

}
