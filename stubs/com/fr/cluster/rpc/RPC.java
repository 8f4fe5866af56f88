/* Stand-in for the cluster RPC: a proxy calls the skeleton registered in this JVM. */
package com.fr.cluster.rpc;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RPC {

    private static final Map<Class<?>, Object> SKELETONS = new ConcurrentHashMap<Class<?>, Object>();

    public static void registerSkeleton(Object skeleton) {
        SKELETONS.put(skeleton.getClass(), skeleton);
    }

    public static Object getProxy(Class<?> clazz, String address) {
        return Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), (proxy, method, args) -> method.invoke(SKELETONS.get(clazz), args));
    }
}
