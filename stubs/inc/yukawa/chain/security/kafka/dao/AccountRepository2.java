// Stand-in for the Kafka-backed account store: keeps the accounts in memory.
package inc.yukawa.chain.security.kafka.dao;

import inc.yukawa.chain.base.mono.repos.MonoRepository;
import inc.yukawa.chain.security.domain.Account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public class AccountRepository2 implements MonoRepository<Account, String> {

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    @Override
    public Mono<Account> get(final String username) {
        return Mono.justOrEmpty(accounts.get(username));
    }

    @Override
    public Flux<Account> findAll() {
        return Flux.fromIterable(accounts.values());
    }

    @Override
    public Mono<Account> put(final Account account) {
        accounts.put(account.getUsername(), account);
        return Mono.just(account);
    }

    @Override
    public Mono<Void> delete(final String username) {
        accounts.remove(username);
        return Mono.empty();
    }

}
