/*
 * Empty abstract base that model classes extend; it adds no state or behavior.
 */
package com.lanlevel.external.activeandroid;

/**
 * 模型基类，子类用@Table/@Column标注表名和列名
 */
public abstract class Model {

    public Model() {
    }
}
