package network;

/**
 * The DNS server address seen by the last DNS check (JSON bean).
 */
public class DnsInfo {
    public String ip;
}
