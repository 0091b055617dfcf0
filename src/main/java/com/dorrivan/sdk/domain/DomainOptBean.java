/*
 * Wraps the list of DomainEntry items filled by DomainListParser; toString concatenates each
 * entry's text and needs the list to be set first.
 */
package com.dorrivan.sdk.domain;

import java.util.List;

public class DomainOptBean {

    private List<DomainEntry> list;

    public List<DomainEntry> getList() {
        return list;
    }

    public void setList(List<DomainEntry> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (DomainEntry h : list) {
            stringBuilder.append(h.toString());
        }
        return "DomainOptBean{" +
                "List=" + stringBuilder.toString() +
                '}';
    }
}
