package com.garbenor.office.user.entity

/**
 * 园区entity
 */
class EstateProject
