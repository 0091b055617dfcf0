/*
 * Holds one candidate host with its weight; the ordering places heavier entries first, so sorting
 * weights 5 and 10 yields 10 then 5.
 */
package com.dorrivan.sdk.domain;

class DomainEntry implements Comparable<DomainEntry> {
    private int weight;
    private String host;

    @Override
    public int compareTo(DomainEntry o) {
        // by weight descending order
        return Integer.compare(o.weight, this.weight);
    }

    String getHost() {
        return host;
    }

    void setWeight(int weight) {
        this.weight = weight;
    }

    void setHost(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return "{" +
                "host='" + host + '\'' +
                ", weight=" + weight +
                '}';
    }
}
