package inc.yukawa.chain.security.flux.security;

import io.github.bucket4j.Bandwidth;
import io.github.bucket4j.Bucket;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import reactor.core.publisher.Mono;

public class RateLimitService {

    private static final Logger LOG = LoggerFactory.getLogger(RateLimitService.class);

    private final Map<String, Bucket> buckets = new ConcurrentHashMap<>();

    private final long tokens;

    private final Duration refillDuration;

    public RateLimitService(long tokens, Duration refillDuration) {
        this.tokens = tokens;
        this.refillDuration = refillDuration;
    }

    /**
     * use in blocking context
     *
     * @param key the key based on which a bucket is chosen (e.g. the host)
     */
    public void consume(String key) {
        Bucket bucket = resolveBucket(key);
        if (!bucket.tryConsume(1)) {
            LOG.info("Rate limit exceeded for: {}, bucket: ", key);
            throw WebClientResponseException.create(HttpStatus.TOO_MANY_REQUESTS.value(),
                HttpStatus.TOO_MANY_REQUESTS.getReasonPhrase(), null, null, null);
        }

    }

    /**
     * use in reactive context
     *
     * @param keyMono the keyMono based on which a bucket is chosen (e.g. the host)
     *
     * @return a Mono that completes once a token was consumed, or errors if the rate limit is exceeded
     */
    public Mono<Void> consume(Mono<String> keyMono) {
        // An empty keyMono completes without consuming a token; a thrown 429 becomes the Mono's
        // error signal.
        return keyMono.map(key -> {
            consume(key);
            return key;
        }).then();
    }

    protected Bucket resolveBucket(String key) {
        // One bucket per key, created atomically on first use; entries are never removed, so the
        // map grows with each distinct key.
        return buckets.computeIfAbsent(key, this::newBucket);
    }

    protected Bucket newBucket(String key) {
        return bucket(tokens, refillDuration);
    }

    protected Bucket bucket(long tokens, Duration refillDuration) {
        // Capacity equals the refill amount, and greedy refill spreads tokens evenly: 10 tokens
        // per minute adds one every 6 seconds, and a full bucket allows a burst of 10.
        Bandwidth limit = Bandwidth.builder().capacity(tokens).refillGreedy(tokens, refillDuration).build();
        return Bucket.builder().addLimit(limit).build();
    }
}
