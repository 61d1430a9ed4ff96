/*
 * data is lateinit and throws UninitializedPropertyAccessException until it is set, while jokes
 * and content start as an empty list and an empty string.
 */
package com.valroria.hz.model.entity

/**
 * A page of the jokes service: {"data":{"jokes":[{"content":"…"}]}}
 */
class HaHaModel {
    lateinit var data: DataBean

    class DataBean {
        var jokes: List<JokesBean> = emptyList()

        class JokesBean {
            var content = ""
        }
    }
}
