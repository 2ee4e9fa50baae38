package inc.yukawa.chain.security.service;

import inc.yukawa.chain.base.core.anno.ChainRequest;
import inc.yukawa.chain.security.domain.Account;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface AccountAspect {

    @ChainRequest
    Flux<Account> list();

    @ChainRequest
    Mono<Account> put(Account account);

    @ChainRequest
    Mono<Void> delete(String username);

}
