// Stand-in for the base library's ModUtil.
package inc.yukawa.chain.base.service.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import reactor.core.publisher.Flux;

public final class ModUtil {

    public static Flux<String> scanRequestNames(final Class<?> cls, final Class<? extends Annotation> annotation) {
        return Flux.fromArray(cls.getMethods()).filter(method -> method.isAnnotationPresent(annotation)).map(Method::getName);
    }

}
