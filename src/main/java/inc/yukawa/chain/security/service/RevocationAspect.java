package inc.yukawa.chain.security.service;

public interface RevocationAspect {
}
