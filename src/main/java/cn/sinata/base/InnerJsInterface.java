package cn.sinata.base;

/**
 * Object that setWeb (cn.sinata.utils.UtilKt) registers as window.HTMLOUT in every web view, so
 * page scripts that test for the bridge find it. It exposes no methods to the page: nothing the app
 * loads calls one.
 */
public class InnerJsInterface {
}
