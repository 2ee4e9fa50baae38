// Stand-in for the base library's MonoRepository.
package inc.yukawa.chain.base.mono.repos;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface MonoRepository<T, K> {

    Mono<T> get(K key);

    Flux<T> findAll();

    Mono<T> put(T entity);

    Mono<Void> delete(K key);

}
