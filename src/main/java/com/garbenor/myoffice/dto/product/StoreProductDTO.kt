/*
 * Holds an in-memory shopping cart for each store. One shared instance maps each store id to a
 * list of ShopCarModel entries. An entry is identified by its product id plus sku id and carries a
 * count. addProduct creates an entry at count 1 or increments an existing one, subProduct
 * decrements and drops entries that reach zero, and removeShopCar drops them outright. The query
 * methods walk the same list to sum counts per product, per sku or per store, and getTotalMoney
 * sums price times count.
 */
package com.garbenor.myoffice.dto.product

import java.math.BigDecimal

class StoreProductDTO private  constructor(){
    companion object {

        /**
         * Created on first access under a lock; the private constructor makes this the only
         * instance, so every caller shares one cart.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StoreProductDTO()
        }
    }

    /**
     * Keyed by store id and kept in insertion order; each value list is changed in place by the
     * add and remove methods.
     */
    private val productCache = LinkedHashMap<String,MutableList<ShopCarModel>>()

    fun addProduct(storeId:String,stock:Int,shopCarProduct: ShopCarProduct){

        if(productCache.containsKey(storeId)){
            val value = productCache[storeId]
           if(value == null){
               ArrayList<ShopCarModel>().add(ShopCarModel(shopCarProduct,stock ,1))
           }else{
               //value不为空
               for (s in value){
                   // A match needs both the sku id and the product id to be equal, so the same
                   // product with another sku gets its own entry.
                   if(s.shopCarProduct.skuId == shopCarProduct.skuId && s.shopCarProduct.productId == shopCarProduct.productId){
                         //找到相同的product 向count添加
                       s.count++
                       return
                   }
               }
               //找不到相同的商品
               value.add(ShopCarModel(shopCarProduct, stock,1))
           }
        }else{
            // First product for this store: start a new list holding the entry at count 1.
            val list = ArrayList<ShopCarModel>()
            list.add(ShopCarModel(shopCarProduct,stock ,1))
            productCache[storeId] = list
        }
    }

    fun subProduct(storeId:String,productId:String,skuId:String){

        if(productCache.containsKey(storeId)){
            val value = productCache[storeId]
            if(value != null && value.isNotEmpty()){
                val it = value.iterator()
                while (it.hasNext()){
                    val s = it.next()
                    // Every entry matching the pair is decremented; looping through the iterator
                    // lets matched entries be removed during the loop.
                    if(s.shopCarProduct.productId == productId && s.shopCarProduct.skuId == skuId) {
                        //找到相同的product 向count减
                        s.count--

                        if(s.count == 0){
                            // An entry whose count drops from 1 to 0 leaves the cart, so
                            // getSkuCount then returns 0 for that pair.
                            it.remove()
                        }
                    }
                }
            }
        }
    }

    fun removeShopCar(storeId:String,productId:String,skuId:String){

        if(productCache.containsKey(storeId)){
            val value = productCache[storeId]
            if(value != null && value.isNotEmpty()){
                val it = value.iterator()
                while (it.hasNext()){
                    val s = it.next()
                    if(s.shopCarProduct.productId == productId && s.shopCarProduct.skuId == skuId) {
                        //找到相同的product 移除
                        it.remove()
                    }
                }
            }
        }
    }

    /**
     *  获取当前店铺当前商品的所有的sku的数量
     */
    fun getProductCount(storeId:String,productId: String): Int {
        // Sums over all skus of the product, e.g. sku A with count 2 and sku B with count 3 give
        // 5; an unknown store or product gives 0.
        var count = 0
        if(productCache.containsKey(storeId)){
           val value = productCache[storeId]
            if(value != null && value.isNotEmpty()){
                    for (s in value){
                        if(s.shopCarProduct.productId == productId){
                            count += s.count
                        }
                    }
            }
        }
        return count
    }

    /**
     * Returns the first matching entry itself, so changes made to it change the cart; returns null
     * when nothing matches.
     */
    fun getProductSku(storeId:String,productId: String,skuId: String): ShopCarModel? {
        if(productCache.containsKey(storeId)){
            val value = productCache[storeId]
            if(value != null && value.isNotEmpty()){
                for (s in value){
                    if(s.shopCarProduct.productId == productId && s.shopCarProduct.skuId == skuId){
                        return s
                    }
                }
            }
        }
        return null
    }


    /**
     * Sums the counts of entries matching both ids; while each pair has one entry, this equals
     * that entry's count.
     */
    fun getSkuCount(storeId:String,productId:String,skuId: String): Int {
        var count = 0
        if(productCache.containsKey(storeId)){
            val value = productCache[storeId]
            if(value != null && value.isNotEmpty()){
                for (s in value){
                    if(s.shopCarProduct.productId == productId && s.shopCarProduct.skuId == skuId){
                        count += s.count
                    }
                }
            }
        }
        return count
    }


    /**
     * Returns the stored list itself, not a copy, so callers that edit it edit the cart; an
     * unknown store gets a fresh empty list that is not stored.
     */
    fun getProductSkuList(storeId:String): MutableList<ShopCarModel> {
      return  if(productCache.containsKey(storeId)){
            val value  = productCache[storeId]
                value ?: ArrayList<ShopCarModel>()
        }else{
            ArrayList()
        }
    }



    /**
     * Total item count over all entries of the store, e.g. counts 2 and 3 give 5.
     */
    fun getSkuTotal(storeId:String):Int{
        var count = 0
        if(productCache.containsKey(storeId)){
            val value  = productCache[storeId]

            for(s in (value ?: ArrayList<ShopCarModel>())){
                 count += s.count
            }
        }
        return count
    }

    fun getTotalMoney(storeId:String):BigDecimal  {
        // Starts at BigDecimal "0.0"; e.g. price 2.50 with count 3 adds 7.50, so the total becomes
        // 7.50.
        var total = BigDecimal(0.toDouble().toString())
        if(productCache.containsKey(storeId)){
            val value  = productCache[storeId]

            for(s in (value ?: ArrayList<ShopCarModel>())){
                val price = s.shopCarProduct.price
                val countDecimal = BigDecimal.valueOf(s.count.toLong())
                val temp = price.multiply(countDecimal)
                total = total.add(temp)
            }

        }
        return total
    }


    /**
     * Drops the store's whole list; later lookups then behave as for an unknown store.
     */
    fun clear(storeId:String){
          productCache.remove(storeId)
    }
}
