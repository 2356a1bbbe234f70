/*
 * Chooses, once when the class loads, a way to create objects without running their constructors,
 * and stores it in the shared static instance. It tries three reflective routes in turn:
 * sun.misc.Unsafe allocateInstance, then the hidden getConstructorId and newInstance of
 * ObjectStreamClass, then the hidden newInstance of ObjectInputStream. Any exception on one route
 * moves on to the next, and FallbackInstantiator is used when all three fail. Callers then use
 * instance.newInstance, which each concrete subclass implements.
 */
package app.instantiate;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ObjectInstantiator {

    /**
     * Assigned exactly once in the static block below; every branch of the fallback chain sets a
     * value, so it is non-null after class initialisation.
     */
    public static final ObjectInstantiator instance;

    static {
        ObjectInstantiator objectInstantiator;
        try {
            // 使用 sun.misc.Unsafe 创建一个没有任何构造函数调用的对象
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            // theUnsafe is a static field, so get takes null as the receiver object.
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            objectInstantiator = new UnsafeInstantiator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                // 退而使用 ObjectStreamClass 的隐藏方法 getConstructorId / newInstance
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // getConstructorId is static, hence the null receiver; the id is looked up for
                // Object.class and handed to the instantiator together with the newInstance
                // method.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                objectInstantiator = new ObjectStreamInstantiator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    // 再退而使用 ObjectInputStream 的隐藏方法 newInstance
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    objectInstantiator = new ObjectInputStreamInstantiator(newInstance);
                } catch (Exception e3) {
                    // 以上方式都不可用
                    objectInstantiator = new FallbackInstantiator();
                }
            }
        }
        instance = objectInstantiator;
    }

    /**
     * 创建一个不调用构造函数的对象实例
     *
     * @param clazz 要创建的类
     * @param <T>   对象类型
     * @return 对象实例
     * @throws Exception 创建失败时抛出
     */
    public abstract <T> T newInstance(Class<T> clazz) throws Exception;

}
